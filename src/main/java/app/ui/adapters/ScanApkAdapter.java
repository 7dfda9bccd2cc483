/*
 * Shows found APK files with name, icon, version, size and creation date. Each row's checkbox is
 * kept in step with the model's isSelected flag, and every change is reported to the abstract
 * onApkSelectionChanged.
 */
package app.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListItemApkBinding;

import com.lorsaria.savespacememorycleaner.datalayers.models.ScanApkModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class ScanApkAdapter extends RecyclerView.Adapter<ScanApkAdapter.ApkViewHolder> {
    private Context context;
     /**
      * Prints at most two decimals with no trailing zeros: 12.3456 becomes "12.35" and 3.0 becomes
      * "3", and the adapter appends "MB" to the result.
      */
     private DecimalFormat sizeFormat = new DecimalFormat("#.##");
    private ArrayList<ScanApkModel> apks;

    /**
     * Takes an Activity, stored as a plain Context and used for inflating rows.
     */
    public ScanApkAdapter(ArrayList<ScanApkModel> apks, Activity context) {

        this.apks = apks;
        this.context = context;
    }

    @Override
    public ScanApkAdapter.ApkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemApkBinding binding = ListItemApkBinding.inflate(LayoutInflater.from(context), parent);
        return new ApkViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ApkViewHolder holder, int position) {
        final ScanApkModel apk = apks.get(position);
        holder.binding.apkName.setText(apk.getApkname());
        holder.binding.apkIcon.setImageDrawable(apk.getAppIcon());
        holder.binding.apkVersionText.setText(String.format("V %s",apk.getApkVersion()));
        holder.binding.apkSizeText.setText(String.format("%sMB", sizeFormat.format(apk.getApkSize())));
        // The stored value is read as milliseconds since the epoch and formatted in the default
        // time zone as two-digit day, two-digit month and four-digit year, separated by dots.
        Date createdDate = new Date(apk.getApkCreatedDate());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String dateText = dateFormat.format(createdDate);
        holder.binding.apkDateText.setText(dateText);
        // Detaching the listener first stops setChecked on a recycled row from reporting a change
        // for the item it showed before.
        holder.binding.checkBox.setOnCheckedChangeListener(null);
        holder.binding.checkBox.setChecked(apk.isSelected);
        holder.binding.checkBox
                .setOnCheckedChangeListener((compoundButton, isChecked) -> onApkCheckChanged(apk, position, compoundButton, isChecked));
    }
    private void onApkCheckChanged(ScanApkModel apk, int position, CompoundButton compoundButton, boolean isChecked) {
        // The model is updated before the callback, so a rebind of this position keeps the new
        // state.
        apk.setSelected(isChecked);
        onApkSelectionChanged(position, isChecked, apk);
    }

    @Override
    public int getItemCount() {
        return apks.size();
    }

    public abstract void onApkSelectionChanged(int pos, boolean isChecked, ScanApkModel apk);


    public class ApkViewHolder extends RecyclerView.ViewHolder {
        ListItemApkBinding binding;

        public ApkViewHolder(ListItemApkBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
