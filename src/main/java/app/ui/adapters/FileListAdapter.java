/*
 * Binds scanned files to RecyclerView rows, with the viewType given to the constructor deciding
 * the thumbnail, the overlay icon, the checkbox tint and which abstract click callback a row's
 * expand icon calls. Each bind loads the thumbnail through Glide, shows size and name, and
 * restores the checkbox from the model's isSelected flag. Checkbox changes are written back into
 * the model before onSelectionChanged runs, so selection survives row recycling. Tapping the
 * thumbnail toggles the checkbox through a simulated click.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemDataBinding;
import app.utils.FormatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.DataListModel;

import java.util.ArrayList;

public abstract class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileViewHolder> {
    private Context context;
    private ArrayList<DataListModel> files;
    /**
     * Fixed for the whole adapter and distinct from RecyclerView's per-row view type: 2 loads a
     * frame as a 50 by 50 bitmap, 3 adds an mp3 overlay, 4 picks an overlay from the file
     * extension, and 1 or any other value shows no overlay.
     */
    private int viewType;

    public FileListAdapter(ArrayList<DataListModel> files, Context context, int viewType) {

        this.files = files;
        this.context = context;
        this.viewType = viewType;

    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(final FileViewHolder holder, final int position) {
        final DataListModel data = files.get(position);
        if (viewType == 2) {
            try {
                // Asks Glide for the frame at 1,500,000 microseconds, 1.5 seconds in, decoded as a
                // bitmap and scaled to 50 by 50 pixels.
                RequestOptions options = new RequestOptions()
                        .frame(1500000)
                        .override(50, 50);
                RequestBuilder<Bitmap> thumbnailRequest = Glide.with(holder.itemView.getContext())
                        .asBitmap();
                thumbnailRequest.load(data.getImageUrl());
                thumbnailRequest.apply(options)
                        .into(holder.binding.photoIcon);
            } catch (Exception e) {
                // A failure here is printed, and the bind carries on with the text and checkbox
                // below.
                e.printStackTrace();
            }
        } else {
            // Other types load the image directly, with a 0.3 size-multiplier thumbnail request.
            RequestBuilder<Drawable> thumbnailRequest = Glide.with(context).load(data.getImageUrl());
            thumbnailRequest.thumbnail(0.3f);
            thumbnailRequest.into(holder.binding.photoIcon);
        }
        if (viewType == 2 || viewType == 3
                || viewType == 4) {
            holder.binding.videoIcon.setVisibility(View.VISIBLE);
            if (viewType == 3) {
                Glide.with(context).load(R.drawable.ic_mp3).into(holder.binding.videoIcon);
            }
            if (viewType == 4) {
                // Both the checked and unchecked states get black, shown against the white
                // thumbnail background set next.
                tintCheckBox(holder.binding.checkBox,
                        context.getResources().getColor(com.module.R.color.black),
                        context.getResources().getColor(com.module.R.color.black));
                holder.binding.photoIcon.setBackgroundColor(context.getResources().getColor(com.module.R.color.white));
                // Extension tests ignore case, so "Report.PDF" yields "PDF" and gets the pdf icon;
                // an unknown extension, or none at all, falls back to ic_file.
                String extension = getExtension(files.get(position).getFileName());
                if (extension != null) {
                    if (extension.equalsIgnoreCase("zip")) {
                        loadIcon(R.drawable.ic_zip, holder.binding.videoIcon);
                    } else if (extension.equalsIgnoreCase("pdf")) {
                        loadIcon(R.drawable.ic_pdf, holder.binding.videoIcon);
                    } else if (extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx")) {
                        loadIcon(R.drawable.ppt_pptx, holder.binding.videoIcon);
                    } else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("rtf")) {
                        loadIcon(R.drawable.ic_doc, holder.binding.videoIcon);
                    } else if (extension.equalsIgnoreCase("txt")) {
                        loadIcon(R.drawable.ic_txt, holder.binding.videoIcon);
                    } else if (extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx")) {
                        loadIcon(R.drawable.ic_xls, holder.binding.videoIcon);
                    } else {
                        loadIcon(R.drawable.ic_file, holder.binding.videoIcon);
                    }
                } else {
                    loadIcon(R.drawable.ic_file, holder.binding.videoIcon);
                }
            }
        } else {
            holder.binding.videoIcon.setVisibility(View.GONE);
        }
        holder.binding.dataSizeText.setText(FormatUtils.formatSize(data.getSize()));
        holder.binding.nameText.setText(data.getFileName());
        // The old listener is detached before setChecked, so restoring a recycled row's state does
        // not fire a callback for the item this holder showed before.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(data.isSelected);
        holder.binding.expandIcon.setOnClickListener(view -> {
            dispatchClick(position, view);
        });
        holder.binding.photoIcon.setOnClickListener(view -> {
            // performClick toggles the checkbox, which runs the listener set below, so a thumbnail
            // tap selects the row the same way a checkbox tap does.
            holder.binding.checkBox.performClick();
        });
        holder.binding.checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onCheckChanged(data, position, compoundButton, isChecked);
        });
    }

    private void onCheckChanged(DataListModel data, int position, CompoundButton compoundButton, boolean isChecked) {
        // The model is updated first, so a later rebind of this position shows the same state.
        data.setSelected(isChecked);
        onSelectionChanged(position, isChecked, data);
    }

    /**
     * Routes the expand-icon tap by the adapter's viewType; a value outside 1 to 4 calls nothing.
     */
    private void dispatchClick(int position, View view) {
        if (viewType == 1) {
            onGeneralClick(position, view);
        } else if (viewType == 2) {
            onImageClick(position, view);
        } else if (viewType == 3) {
            onAudioClick(position, view);
        } else if (viewType == 4) {
            onDocumentClick(position, view);
        }
    }

    // Returns the text after the last dot, or null when the name has no extension.
    public String getExtension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        // The test dot > 0 skips names whose only dot is the first character, so ".nomedia"
        // returns null, while "archive." returns an empty string that matches none of the known
        // types.
        if (dot > 0) {
            dot++;
            return fileName.substring(dot);
        }
        return null;
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDataBinding binding = ItemDataBinding.inflate(LayoutInflater.from(context), parent, false);
        return new FileViewHolder(binding);
    }

    public abstract void onSelectionChanged(int pos, boolean isChecked, DataListModel file);

    public abstract void onDocumentClick(int pos, View view);
    public abstract void onGeneralClick(int pos, View view);

    public abstract void onImageClick(int pos, View view);

    public abstract void onAudioClick(int pos, View view);




    public class FileViewHolder extends RecyclerView.ViewHolder {
        private ItemDataBinding binding;

        public FileViewHolder(ItemDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void tintCheckBox(CheckBox checkBox, int checkedColor, int uncheckedColor) {
        // A ColorStateList uses the first state set a view matches, so the empty set, which
        // matches any state, must come last or it would hide the checked colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // checked
                new int[]{} // any other state
        };

        int[] colors = new int[]{
                checkedColor,
                uncheckedColor
        };
        CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
    }

    public void loadIcon(int drawable, ImageView icon) {
        Glide.with(context).
                load(drawable).into(icon);

    }
}
