/*
 * Looks up the four row views of a JunkScannerAdapter.ViewHolder by id with ButterKnife's
 * Utils.findRequiredViewAsType, which throws if a required view is absent, and stores them in the
 * holder. unbind sets the same fields back to null. It works once per binding object, since the
 * holder reference is dropped on the first call and any later call throws IllegalStateException.
 */
package com.lorsaria.savespacememorycleaner.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;

public class JunkScannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private JunkScannerAdapter.ViewHolder viewHolder;

  public JunkScannerAdapter$ViewHolder_ViewBinding(JunkScannerAdapter.ViewHolder viewHolder,
      View view) {
    this.viewHolder = viewHolder;
    viewHolder.ivjunk = Utils.findRequiredViewAsType(view, R.id.ivjunk, "field 'ivjunk'", AppCompatImageView.class);
    viewHolder.tvFileName = Utils.findRequiredViewAsType(view, R.id.tvFileName, "field 'tvFileName'", AppCompatTextView.class);
    viewHolder.tvFileSize = Utils.findRequiredViewAsType(view, R.id.tvFileSize, "field 'tvFileSize'", AppCompatTextView.class);
    viewHolder.cbCheck = Utils.findRequiredViewAsType(view, R.id.cbCheck, "field 'cbCheck'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    JunkScannerAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the reference first is what makes a repeated unbind fail fast rather than silently
    // nulling again.
    this.viewHolder = null;

    viewHolder.ivjunk = null;
    viewHolder.tvFileName = null;
    viewHolder.tvFileSize = null;
    viewHolder.cbCheck = null;
  }
}
