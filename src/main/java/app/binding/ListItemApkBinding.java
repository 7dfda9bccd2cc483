/*
 * Wraps one APK list row in typed view references. inflate builds the row from item_scanapk
 * without attaching it to the parent, and bind then looks up the icon, the name, version, size and
 * date texts, and the check box. Callers fill these views and add getRoot to their list
 * themselves. A row missing any of the six views fails at bind time, with the resource name of the
 * first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.savespacememorycleaner.R;

/**
 * Typed view references for one item_scanapk row, whose root must be a LinearLayout.
 */
public final class ListItemApkBinding {
  /**
   * Kept private and returned by getRoot; bind fills it by casting the view it is given to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView apkIcon;

  @NonNull
  public final AppCompatTextView apkName;

  @NonNull
  public final AppCompatTextView apkVersionText;

  @NonNull
  public final AppCompatTextView apkSizeText;

  @NonNull
  public final AppCompatTextView apkDateText;

  @NonNull
  public final CheckBox checkBox;

  private ListItemApkBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView apkIcon,
      @NonNull AppCompatTextView apkName, @NonNull AppCompatTextView apkVersionText,
      @NonNull AppCompatTextView apkSizeText, @NonNull AppCompatTextView apkDateText,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.apkIcon = apkIcon;
    this.apkName = apkName;
    this.apkVersionText = apkVersionText;
    this.apkSizeText = apkSizeText;
    this.apkDateText = apkDateText;
    this.checkBox = checkBox;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemApkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller adds the row
    // itself; a null parent gives the root no parent layout parameters.
    return bind(inflater.inflate(R.layout.item_scanapk, parent, false));
  }

  @NonNull
  public static ListItemApkBinding bind(@NonNull View rootView) {
    // Lookups run in the order icon, name, version, size, date, check box, and id keeps the last
    // one tried. If the name and version are found but tvApkSize is not, the exception names
    // tvApkSize's resource.
    int id;
    missingId: {
      id = R.id.ivAppIcon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvApkName;
      AppCompatTextView tvApkName = rootView.findViewById(id);
      if (tvApkName == null) {
        break missingId;
      }

      id = R.id.tvApkVersion;
      AppCompatTextView tvApkVersion = rootView.findViewById(id);
      if (tvApkVersion == null) {
        break missingId;
      }

      id = R.id.tvApkSize;
      AppCompatTextView tvApkSize = rootView.findViewById(id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tvApkDate;
      AppCompatTextView tvApkDate = rootView.findViewById(id);
      if (tvApkDate == null) {
        break missingId;
      }

      id = R.id.cbApk;
      CheckBox cbApk = rootView.findViewById(id);
      if (cbApk == null) {
        break missingId;
      }

      // The cast succeeds only when item_scanapk's root is a LinearLayout; otherwise a
      // ClassCastException is thrown here instead of the missing-view exception.
      return new ListItemApkBinding((LinearLayout) rootView, ivAppIcon, tvApkName, tvApkVersion,
          tvApkSize, tvApkDate, cbApk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
