/*
 * Lists ScanApkModel entries as item_scanapk rows showing name, icon, version, size in MB and
 * creation date, plus a check box. Check changes are written to the model with setSelected and
 * then passed to the abstract onApkChecked. The Activity given to the constructor is not stored;
 * only the list is kept, by reference.
 */
package com.lorsaria.savespacememorycleaner.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.datalayers.models.ScanApkModel;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public abstract class ScanApkListAdapter extends RecyclerView.Adapter<ScanApkListAdapter.ViewHolder> {

    private ArrayList<ScanApkModel> models;
    /**
     * Up to two decimals with trailing zeros dropped: 12.5 shows as "12.5MB", 3.0 as "3MB", 7.456
     * as "7.46MB". The separator follows the default locale, and no unit conversion happens here.
     */
    private DecimalFormat sizeFormat = new DecimalFormat("#.##");
    public ScanApkListAdapter(ArrayList<ScanApkModel> apkModelList, Activity activity) {
        this.models = apkModelList;

    }

    public abstract void onApkChecked(int position, boolean checked, ScanApkModel model);

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scanapk, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final ScanApkModel model = models.get(position);
        holder.tvApkName.setText(model.getApkname());
        holder.ivAppIcon.setImageDrawable(model.getAppIcon());
        holder.tvApkVersion.setText(String.format("V %s", model.getApkVersion()));
        holder.tvApkSize.setText(String.format("%sMB", sizeFormat.format(model.getApkSize())));
        // Date(long) treats getApkCreatedDate as epoch milliseconds. The date is formatted in the
        // device's default time zone, so 0 shows as 01.01.1970 under UTC.
        Date date = new Date(model.getApkCreatedDate());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        String dateText = dateFormat.format(date);
        holder.tvApkDate.setText(dateText);

        // The listener is removed before setChecked so that restoring a recycled row does not fire
        // onApkChecked.
        holder.cbApk.setOnCheckedChangeListener(null);
        holder.cbApk.setChecked(model.isSelected);

        holder.cbApk.setOnCheckedChangeListener((buttonView, isChecked) -> onItemCheckChanged(model, position, buttonView, isChecked));
    }

    /**
     * The model is updated first, so onApkChecked sees its new selected flag.
     */
    private void onItemCheckChanged(ScanApkModel model, int position, CompoundButton view, boolean checked) {
        model.setSelected(checked);

        onApkChecked(position, checked, model);

    }


    @Override
    public int getItemCount() {
        return models.size();
    }

    /**
     * A non-static inner class, so each holder references the adapter; ButterKnife.bind fills the
     * annotated views.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAppIcon)
        AppCompatImageView ivAppIcon;

        @BindView(R.id.tvApkName)
        AppCompatTextView tvApkName;

        @BindView(R.id.tvApkVersion)
        AppCompatTextView tvApkVersion;

        @BindView(R.id.tvApkSize)
        AppCompatTextView tvApkSize;

        @BindView(R.id.tvApkDate)
        AppCompatTextView tvApkDate;

        @BindView(R.id.cbApk)
        CheckBox cbApk;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
