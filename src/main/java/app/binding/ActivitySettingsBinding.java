/*
 * Gives typed access to the views of the settings screen layout. inflate builds activity_settings,
 * optionally adds it to a parent, and passes the new view to bind. bind requires nine children in
 * a fixed order: seven LinearLayout rows, then the ad container and the toolbar, which are wrapped
 * by AdsBinding.bind and ToolbarBinding.bind. It stores them all in final fields, or throws with
 * the name of the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorsaria.savespacememorycleaner.R;

public final class ActivitySettingsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout checkUpdateLayout;

  @NonNull
  public final LinearLayout consentLayout;

  /**
   * Built from the child with id rlAds; the ad wrapper is created only after all seven rows have
   * been found.
   */
  @NonNull
  public final AdsBinding ads;

  @NonNull
  public final LinearLayout inAppLayout;

  @NonNull
  public final LinearLayout licensesLayout;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final LinearLayout rateAppLayout;

  @NonNull
  public final LinearLayout shareAppLayout;

  /**
   * Built from the child with id tbMain, which comes from com.module.R rather than the R imported
   * here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout checkUpdateLayout, @NonNull LinearLayout consentLayout,
      @NonNull LinearLayout inAppLayout, @NonNull LinearLayout licensesLayout,
      @NonNull LinearLayout privacyLayout, @NonNull LinearLayout rateAppLayout,
      @NonNull LinearLayout shareAppLayout, @NonNull AdsBinding ads, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.checkUpdateLayout = checkUpdateLayout;
    this.consentLayout = consentLayout;
    this.inAppLayout = inAppLayout;
    this.licensesLayout = licensesLayout;
    this.privacyLayout = privacyLayout;
    this.rateAppLayout = rateAppLayout;
    this.shareAppLayout = shareAppLayout;
    this.ads = ads;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, so bind receives the view it
    // expects; the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order shown, and the first failure jumps past the return with id set to
    // that lookup. For example, if the first four rows are present but llPrivacy is absent, the
    // exception names llPrivacy and the later lookups never run.
    missingId: {
      id = R.id.llCheckUpdate;
      LinearLayout checkUpdateLayout = rootView.findViewById(id);
      if (checkUpdateLayout == null) {
        break missingId;
      }

      id = R.id.llConsent;
      LinearLayout consentLayout = rootView.findViewById(id);
      if (consentLayout == null) {
        break missingId;
      }

      id = R.id.llInApp;
      LinearLayout inAppLayout = rootView.findViewById(id);
      if (inAppLayout == null) {
        break missingId;
      }

      id = R.id.llLicenses;
      LinearLayout licensesLayout = rootView.findViewById(id);
      if (licensesLayout == null) {
        break missingId;
      }

      id = R.id.llPrivacy;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.llRateApp;
      LinearLayout rateAppLayout = rootView.findViewById(id);
      if (rateAppLayout == null) {
        break missingId;
      }

      id = R.id.llShareApp;
      LinearLayout shareAppLayout = rootView.findViewById(id);
      if (shareAppLayout == null) {
        break missingId;
      }

      // The ad container is checked for null before it is handed to AdsBinding.bind, so a missing
      // rlAds is reported by this method.
      id = R.id.rlAds;
      View rlAds = rootView.findViewById(id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding ads = AdsBinding.bind(rlAds);

      id = com.module.R.id.tbMain;
      View tbMain = rootView.findViewById(id);
      if (tbMain == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(tbMain);

      // Throws ClassCastException if the bound view is not a RelativeLayout.
      return new ActivitySettingsBinding((RelativeLayout) rootView, checkUpdateLayout, consentLayout,
          inAppLayout, licensesLayout, privacyLayout, rateAppLayout, shareAppLayout, ads, toolbar);
    }
    // getResourceName gives the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
