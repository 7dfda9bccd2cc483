/*
 * Shows JunkScannerModel entries as item_junkscanner rows with the file name, formatted size, an
 * icon and a check box. adapterType, fixed at construction, decides two things: the icon (a single
 * junk icon for 1, otherwise chosen from the file name's ending) and whether check changes go to
 * onJunkChecked or onFileChecked. Each change is first written to the model with setChecked, so
 * the caller's list stays in step with the boxes.
 */
package com.lorsaria.savespacememorycleaner.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.JunkScannerModel;

import app.utils.FormatUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class JunkScannerAdapter extends RecyclerView.Adapter<JunkScannerAdapter.ViewHolder> {

    /**
     * Shared with the caller by reference; each bind calls model.getFile().getName(), so every
     * entry needs a non-null file.
     */
    private ArrayList<JunkScannerModel> models;
    private Context context;
    private int adapterType = 0; // 1 = junk list, anything else = files by type


    public JunkScannerAdapter(ArrayList<JunkScannerModel> unwantedFileSubList, Context context, int adapterType) {
        this.models = unwantedFileSubList;
        this.context = context;
        this.adapterType = adapterType;
    }

    public abstract void onFileChecked(int position, boolean checked, JunkScannerModel model);

    public abstract void onJunkChecked(int position, boolean checked, JunkScannerModel model);

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_junkscanner, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final JunkScannerModel model = models.get(position);
        holder.tvFileName.setText(model.getFile().getName());
        holder.tvFileSize.setText(FormatUtils.formatSize(model.getFilesize()));


        // Type 1 sets its icon directly on the view; other types load theirs through Glide via
        // setIconImage.
        if (adapterType == 1) {
            holder.ivjunk.setImageResource(R.drawable.ic_junk_list);
        } else {
            File file = model.getFile();
            // Endings are matched case-sensitively, so "clip.MP4" misses the video check and lands
            // in the final ic_doc branch.
            if (file.getName().endsWith(".mp4") || file.getName().endsWith(".3gp") || file.getName().endsWith(".mkv") || file.getName().endsWith(".avi") || file.getName().endsWith(".webm")) {
                setIconImage(R.drawable.ic_video, holder.ivjunk);
            } else if (file.getName().endsWith(".mp3") || file.getName().endsWith(".ogg") || file.getName().endsWith(".m4a") || file.getName().endsWith(".mid") || file.getName().endsWith(".aac") | file.getName().endsWith(".flac") | file.getName().endsWith(".wav")) {
                setIconImage(R.drawable.ic_music, holder.ivjunk);
            } else if (file.getName().endsWith(".doc") || file.getName().endsWith(".zip") || file.getName().endsWith(".pdf") || file.getName().endsWith(".pdf")) {
                setIconImage(R.drawable.ic_doc, holder.ivjunk);
            } else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png") || file.getName().endsWith(".jpeg")) {
                setIconImage(R.drawable.ic_photo12, holder.ivjunk);
            } else {
                setIconImage(R.drawable.ic_doc, holder.ivjunk);
            }
        }

        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not report a change for the previous model.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setChecked(model.isChecked());

        // The lambda captures this bind's model and position, so callbacks get that index until
        // the row is rebound.
        holder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemCheckChanged(model, position, buttonView, isChecked);
        });
    }

    /**
     * The model is updated before the callback. Only adapterType 1 routes to onJunkChecked; every
     * other value goes to onFileChecked.
     */
    private void onItemCheckChanged(JunkScannerModel model, int position, CompoundButton view, boolean checked) {
        model.setChecked(checked);
        if (adapterType == 1) {
            onJunkChecked(position, checked, model);
        } else {
            onFileChecked(position, checked, model);
        }
    }

    /**
     * Loads the drawable resource through Glide into the given view, using the adapter's context.
     */
    public void setIconImage(int resId, ImageView view) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context).
                load(resId);
        requestBuilder.thumbnail(0.2f);
        requestBuilder.into(view);
    }

    @Override
    public int getItemCount() {
        return models.size();
    }


    /**
     * A non-static inner class, so holders reference the adapter; ButterKnife.bind fills the
     * annotated fields from the row view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivjunk)
        AppCompatImageView ivjunk;

        @BindView(R.id.tvFileName)
        AppCompatTextView tvFileName;

        @BindView(R.id.tvFileSize)
        AppCompatTextView tvFileSize;

        @BindView(R.id.cbCheck)
        AppCompatCheckBox cbCheck;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
