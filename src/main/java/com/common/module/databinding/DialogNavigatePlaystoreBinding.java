/*
 * Gives typed access to the six views of a dialog layout whose root is a LinearLayout. Inside it
 * are an app logo image, a nested LinearLayout named llapp, app name and description texts, and
 * two text views, tvNo and tvYes. inflate builds the layout and passes its root to bind. bind
 * checks the six ids in that order and either returns a binding whose fields are all non-null or
 * throws for the first id it cannot find. Callers read the public fields to fill in text and
 * attach click handlers.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.common.module.R;

public final class DialogNavigatePlaystoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdvAppLogo;

  @NonNull
  public final LinearLayout llapp;

  @NonNull
  public final AppCompatTextView tvAdvAppName;

  @NonNull
  public final AppCompatTextView tvAdvDescription;

  @NonNull
  public final AppCompatTextView tvNo;

  @NonNull
  public final AppCompatTextView tvYes;

  private DialogNavigatePlaystoreBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAdvAppLogo, @NonNull LinearLayout llapp,
      @NonNull AppCompatTextView tvAdvAppName, @NonNull AppCompatTextView tvAdvDescription,
      @NonNull AppCompatTextView tvNo, @NonNull AppCompatTextView tvYes) {
    this.rootView = rootView;
    this.ivAdvAppLogo = ivAdvAppLogo;
    this.llapp = llapp;
    this.tvAdvAppName = tvAdvAppName;
    this.tvAdvDescription = tvAdvDescription;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNavigatePlaystoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes,
    // for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNavigatePlaystoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own LinearLayout
    // root rather than the parent. That lets bind cast it and lets getRoot hand it back.
    View root = inflater.inflate(R.layout.dialog_navigate_playstore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNavigatePlaystoreBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    // id is updated before each lookup, so a break leaves it naming the view that was missing. If
    // both llapp and tvNo were absent, only llapp would be reported, because it is checked first.
    missingId: {
      id = R.id.ivAdvAppLogo;
      AppCompatImageView ivAdvAppLogo = rootView.findViewById(id);
      if (ivAdvAppLogo == null) {
        break missingId;
      }

      id = R.id.llapp;
      LinearLayout llapp = rootView.findViewById(id);
      if (llapp == null) {
        break missingId;
      }

      id = R.id.tvAdvAppName;
      AppCompatTextView tvAdvAppName = rootView.findViewById(id);
      if (tvAdvAppName == null) {
        break missingId;
      }

      id = R.id.tvAdvDescription;
      AppCompatTextView tvAdvDescription = rootView.findViewById(id);
      if (tvAdvDescription == null) {
        break missingId;
      }

      // The two text views are looked up separately, so a layout that has one of them but not the
      // other still fails bind.
      id = R.id.tvNo;
      AppCompatTextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvYes;
      AppCompatTextView tvYes = rootView.findViewById(id);
      if (tvYes == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The cast assumes the layout root is a
      // LinearLayout.
      return new DialogNavigatePlaystoreBinding((LinearLayout) rootView, ivAdvAppLogo, llapp,
          tvAdvAppName, tvAdvDescription, tvNo, tvYes);
    }
    // The resource name, not the raw int, goes into the exception text, so the log names the
    // layout entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
