/*
 * Lists junk-scan entries with file name, formatted size and a checkbox, in one of two modes set
 * at construction. With viewType 1, rows share a fixed icon and report checks through
 * onGroupChecked; with any other value, the icon is chosen from the file name and checks go
 * through onItemChecked. The check state lives in each JunkScannerModel: it is written on change
 * and read back on every bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemJunkscannerBinding;
import app.utils.FormatUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.JunkScannerModel;

import java.io.File;
import java.util.ArrayList;

public abstract class JunkListAdapter extends RecyclerView.Adapter<JunkListAdapter.JunkViewHolder> {
    private Context context;
    private ArrayList<JunkScannerModel> items;
    /**
     * A value of 1 selects group mode; every other value selects per-file mode.
     */
    private int viewType;

    public JunkListAdapter(ArrayList<JunkScannerModel> items, Context context, int viewType) {
        this.items = items;
        this.context = context;
        this.viewType = viewType;


    }

    @Override
    public void onBindViewHolder(JunkViewHolder holder, int position) {
        JunkScannerModel item = items.get(position);
        holder.binding.fileNameText.setText(item.getFile().getName());
        holder.binding.fileSizeText.setText(FormatUtils.formatSize(item.getFilesize()));
        // With viewType 1 the icon is always ic_junk_list; otherwise the suffix tests run in the
        // order video, audio, document or archive, image, and anything else gets ic_doc.
        if(viewType==1){
            holder.binding.junkIcon.setImageResource(R.drawable.ic_junk_list);
        }else {
            final File file = item.getFile();
            // endsWith is case-sensitive, so "CLIP.MP4" matches no group and is shown with the
            // fallback ic_doc icon.
            if (file.getName().endsWith(".mp4")
                    || file.getName().endsWith(".3gp") || file.getName().endsWith(".mkv")
                    || file.getName().endsWith(".avi") || file.getName().endsWith(".webm")) {
                loadIcon(R.drawable.ic_video, holder.binding.junkIcon);
            } else if (file.getName().endsWith(".mp3") || file.getName().endsWith(".ogg")
                    || file.getName().endsWith(".m4a") || file.getName().endsWith(".mid")
                    || file.getName().endsWith(".aac")
                    | file.getName().endsWith(".flac")
                    | file.getName().endsWith(".wav")) {
                loadIcon(R.drawable.ic_music, holder.binding.junkIcon);
            } else if (file.getName().endsWith(".doc")
                    || file.getName().endsWith(".zip") || file.getName().endsWith(".pdf")
                    || file.getName().endsWith(".pdf") ) {
                loadIcon(R.drawable.ic_doc, holder.binding.junkIcon);
            }else if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")
                    || file.getName().endsWith(".jpeg")) {
                loadIcon(R.drawable.ic_photo12, holder.binding.junkIcon);
            }else {
                loadIcon(R.drawable.ic_doc, holder.binding.junkIcon);
            }
        }
        // Clearing the listener before setChecked keeps the restored state of a recycled row from
        // reaching the callbacks.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(item.isChecked());
        holder.binding.checkBox
                .setOnCheckedChangeListener((compoundButton, isChecked) -> onJunkCheckChanged(item, position, compoundButton, isChecked));

    }

    private void onJunkCheckChanged(JunkScannerModel item, int position, CompoundButton compoundButton, boolean isChecked) {
        // The flag is stored before the callback runs, so a callback that rebinds rows sees the
        // new state.
        item.setChecked(isChecked);
        if(viewType==1) {
            onGroupChecked(position, isChecked, item);
        }else {
            onItemChecked(position, isChecked, item);
        }

    }

    @Override
    public JunkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemJunkscannerBinding binding = ItemJunkscannerBinding.inflate(LayoutInflater.from(context), parent, false);
        return new JunkViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class JunkViewHolder extends RecyclerView.ViewHolder {
        private final ItemJunkscannerBinding binding;

        public JunkViewHolder(ItemJunkscannerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public abstract void onGroupChecked(int position, boolean isChecked, JunkScannerModel item);

    public abstract void onItemChecked(int position, boolean isChecked, JunkScannerModel item);

    public void loadIcon(int drawable, ImageView icon) {
        // Loads the drawable resource through Glide with a 0.2 size-multiplier thumbnail request.
        RequestBuilder<Drawable> request = Glide.with(context).
                load(drawable);
        request.thumbnail(.2f);
        request.into(icon);

    }
}
