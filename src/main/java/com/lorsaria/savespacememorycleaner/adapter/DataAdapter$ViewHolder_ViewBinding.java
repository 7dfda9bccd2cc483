/*
 * Fills the five view fields of a DataAdapter.ViewHolder from a row view and later clears them.
 * The constructor looks up each child by id with ButterKnife's Utils.findRequiredViewAsType, which
 * throws if a required view is not found. unbind nulls the same fields and may run only once per
 * binding, because the holder reference is dropped on the first call.
 */
package com.lorsaria.savespacememorycleaner.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;

public class DataAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DataAdapter.ViewHolder viewHolder;

  public DataAdapter$ViewHolder_ViewBinding(DataAdapter.ViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    viewHolder.ivPhoto = Utils.findRequiredViewAsType(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    viewHolder.ivVideo = Utils.findRequiredViewAsType(view, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    viewHolder.cbCheck = Utils.findRequiredViewAsType(view, R.id.cbCheck, "field 'cbCheck'", AppCompatCheckBox.class);
    viewHolder.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    viewHolder.tvDataSize = Utils.findRequiredViewAsType(view, R.id.tvDataSize, "field 'tvDataSize'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    DataAdapter.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind hits the exception above
    // instead of nulling fields again.
    this.viewHolder = null;

    viewHolder.ivPhoto = null;
    viewHolder.ivVideo = null;
    viewHolder.cbCheck = null;
    viewHolder.tvName = null;
    viewHolder.tvDataSize = null;
  }
}
