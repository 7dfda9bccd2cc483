/*
 * Binds a list of DataListModel rows to item_data views in a RecyclerView. One adapterType, fixed
 * at construction, picks the thumbnail loading, the overlay icon and which click callback a tap
 * reaches. onBindViewHolder loads images through Glide, shows size and file name, restores the
 * check box from model.isSelected, and then installs listeners. Subclasses supply the abstract
 * callbacks. The models list is shared with the caller, and check-box changes write into its
 * entries before any callback runs.
 */
package com.lorsaria.savespacememorycleaner.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.DataListModel;

import app.utils.FormatUtils;

import java.util.ArrayList;

public abstract class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and every bind read it directly.
     */
    private ArrayList<DataListModel> models;
    private Context context;
    /**
     * Read on every bind and every thumbnail tap; a value outside 1–4 hides the overlay, and taps
     * on such a row call no callback.
     */
    private int adapterType = 0; // 1 = photo,  2= video , 3= audio ,  4= doc

    public DataAdapter(ArrayList<DataListModel> models, Context context, int adapterType) {
        this.models = models;
        this.context = context;
        this.adapterType = adapterType;
    }

    /**
     * Only one of the four click callbacks is reached per adapter, chosen by adapterType in the
     * ivPhoto click listener.
     */
    public abstract void onPhotoClick(int position, View view);

    public abstract void onVideoClick(int position, View view);

    public abstract void onAudioClick(int position, View view);

    public abstract void onDocClick(int position, View view);

    /**
     * Called after the model's selected flag has already been set to isSelected.
     */
    public abstract void onSelectionChanged(int position, boolean isSelected, DataListModel model);

    @Override
    public DataAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_data, parent, false);
        return new DataAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DataAdapter.ViewHolder holder, final int position) {
        final DataListModel model = models.get(position);

        // Video rows load a still frame as a bitmap: frame(1500000) asks Glide for the frame at
        // 1,500,000 microseconds (1.5 s), and override scales it to 50×50 pixels. Any exception
        // while building the request is printed and the row gets no new image request.
        if (adapterType == 2) {
            try {
                RequestOptions requestOptions = new RequestOptions()
                        .frame(1500000).override(50, 50);
                Glide.with(holder.itemView.getContext()).
                        asBitmap().load(model.getImageUrl()).apply(requestOptions).into(holder.ivPhoto);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // All non-video types load model.getImageUrl() with Glide into ivPhoto, using the
            // adapter's context.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).
                    load(model.getImageUrl());
            requestBuilder.thumbnail(0.3f);
            requestBuilder.into(holder.ivPhoto);
        }
        // ivVideo is an overlay for video, audio and document rows. For video nothing is loaded
        // into it here, so it keeps whatever image the layout gives it.
        if (adapterType == 2 || adapterType == 3 || adapterType == 4) {
            holder.ivVideo.setVisibility(View.VISIBLE);
            if (adapterType == 3) {
                Glide.with(context).load(R.drawable.ic_mp3).into(holder.ivVideo);
            }
            if (adapterType == 4) {
                // Document rows tint the check box black for both checked and unchecked states and
                // give the thumbnail a white background.
                tintCheckBox(holder.cbCheck, context.getResources().getColor(R.color.black),
                        context.getResources().getColor(R.color.black));
                holder.ivPhoto.setBackgroundColor(context.getResources().getColor(R.color.white));
                // The icon comes from the text after the last dot, compared case-insensitively.
                // For example, "Report.PDF" gives "PDF" and ic_pdf, while "notes" or ".hidden"
                // give null and fall to ic_file, as does "archive." with its empty extension.
                String extension = getExtension(models.get(position).getFileName());
                if (extension != null) {
                    if (extension.equalsIgnoreCase("zip")) {
                        setIconImage(R.drawable.ic_zip, holder.ivVideo);
                    } else if (extension.equalsIgnoreCase("pdf")) {
                        setIconImage(R.drawable.ic_pdf, holder.ivVideo);
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                        setIconImage(R.drawable.ppt_pptx, holder.ivVideo);
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("rtf")) {
                        setIconImage(R.drawable.ic_doc, holder.ivVideo);
                    } else if (extension.equalsIgnoreCase("txt")) {
                        setIconImage(R.drawable.ic_txt, holder.ivVideo);
                    } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        setIconImage(R.drawable.ic_xls, holder.ivVideo);
                    } else {
                        setIconImage(R.drawable.ic_file, holder.ivVideo);
                    }
                } else {
                    setIconImage(R.drawable.ic_file, holder.ivVideo);
                }
            }
        } else {
            holder.ivVideo.setVisibility(View.GONE);
        }
        holder.tvDataSize.setText(FormatUtils.formatSize(model.getSize()));

        holder.tvName.setText(model.getFileName());

        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire onItemCheckChanged and flip a model's flag.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(model.isSelected);

        // Both listeners capture the position given to this bind, so callbacks receive that index
        // until the row is bound again.
        holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterType == 1) {
                    onPhotoClick(position, v);
                } else if (adapterType == 2) {
                    onVideoClick(position, v);
                } else if (adapterType == 3) {
                    onAudioClick(position, v);
                } else if (adapterType == 4) {
                    onDocClick(position, v);
                }
            }
        });
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemCheckChanged(model, position, buttonView, isChecked);
        });
    }

    /**
     * The model is updated first, so onSelectionChanged sees the new flag both on the model and in
     * the checked argument.
     */
    private void onItemCheckChanged(DataListModel model, int position, CompoundButton view, boolean checked) {
        model.setSelected(checked);
        onSelectionChanged(position, checked, model);
    }

    /**
     * Returns the text after the last dot, or null when there is no dot or the only dot is the
     * first character. A trailing dot gives an empty string, and a null name throws
     * NullPointerException.
     */
    public String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        if (dot > 0) {
            return fileName.substring(dot + 1);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * checkedColor applies when checked and uncheckedColor in every other state.
     */
    public void tintCheckBox(CheckBox view, int checkedColor, int uncheckedColor) {
        // ColorStateList uses the first state set that matches, so the empty set must come last or
        // it would also match checked boxes.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked} // checked
                , new int[]{} // any other state
        };

        int[] colors = new int[]{
                checkedColor
                , uncheckedColor
        };
        ColorStateList tintList = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(view, tintList);
    }

    /**
     * Loads a drawable resource through Glide with the adapter's context rather than the view's.
     */
    public void setIconImage(int resId, ImageView view) {
        Glide.with(context).
                load(resId).into(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter; ButterKnife.bind
     * fills the annotated fields from the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;

        @BindView(R.id.ivVideo)
        ImageView ivVideo;

        @BindView(R.id.cbCheck)
        AppCompatCheckBox cbCheck;

        @BindView(R.id.tvName)
        AppCompatTextView tvName;

        @BindView(R.id.tvDataSize)
        AppCompatTextView tvDataSize;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
