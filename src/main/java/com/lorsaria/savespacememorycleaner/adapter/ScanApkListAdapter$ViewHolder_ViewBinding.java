package com.lorsaria.savespacememorycleaner.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;

/**
 * Connects a ScanApkListAdapter.ViewHolder to its row layout. The constructor finds six child
 * views by id with ButterKnife's Utils.findRequiredViewAsType and assigns them to the holder's
 * fields. That lookup throws if a required view is missing. unbind reverses this by nulling the
 * same six fields and releasing the holder. After the first unbind, the stored holder is null, so
 * calling unbind again throws IllegalStateException instead of doing nothing.
 */
public class ScanApkListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScanApkListAdapter.ViewHolder viewHolder;

  public ScanApkListAdapter$ViewHolder_ViewBinding(ScanApkListAdapter.ViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    viewHolder.ivAppIcon = Utils.findRequiredViewAsType(view, R.id.ivAppIcon, "field 'ivAppIcon'", AppCompatImageView.class);
    viewHolder.tvApkName = Utils.findRequiredViewAsType(view, R.id.tvApkName, "field 'tvApkName'", AppCompatTextView.class);
    viewHolder.tvApkVersion = Utils.findRequiredViewAsType(view, R.id.tvApkVersion, "field 'tvApkVersion'", AppCompatTextView.class);
    viewHolder.tvApkSize = Utils.findRequiredViewAsType(view, R.id.tvApkSize, "field 'tvApkSize'", AppCompatTextView.class);
    viewHolder.tvApkDate = Utils.findRequiredViewAsType(view, R.id.tvApkDate, "field 'tvApkDate'", AppCompatTextView.class);
    viewHolder.cbApk = Utils.findRequiredViewAsType(view, R.id.cbApk, "field 'cbApk'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ScanApkListAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the null check above catches any repeat call.
    this.viewHolder = null;

    viewHolder.ivAppIcon = null;
    viewHolder.tvApkName = null;
    viewHolder.tvApkVersion = null;
    viewHolder.tvApkSize = null;
    viewHolder.tvApkDate = null;
    viewHolder.cbApk = null;
  }
}
