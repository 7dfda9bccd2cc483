/*
 * Gathers the toolbar's four views into typed references once bind finds each of them under the
 * given root, failing on the first absent one. Screens then style the toolbar through these
 * fields, for example by setting the title text and the end icon's image and click handler.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.savespacememorycleaner.R;

/**
 * Typed view references for the layout_toolbar include. The end icon (ivEnd) is the settings icon
 * on home and the back button elsewhere, so settingsIcon and backButton are the same view.
 */
public final class ToolbarBinding {
  @NonNull
  public final AppCompatImageView appCenterIcon;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView inAppIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * endIcon fills two fields, so an image or listener set through settingsIcon is the same one
   * seen through backButton, and the last one set wins.
   */
  private ToolbarBinding(@NonNull AppCompatImageView appCenterIcon,
      @NonNull AppCompatImageView endIcon, @NonNull AppCompatImageView inAppIcon,
      @NonNull AppCompatTextView titleText) {
    this.appCenterIcon = appCenterIcon;
    this.settingsIcon = endIcon;
    this.backButton = endIcon;
    this.inAppIcon = inAppIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The lookup order is ivAppCenter, ivEnd, ivInApp, tvToolbarTitle, and id is left on the first
    // one that returned null, for the exception message.
    int id;
    missingId: {
      id = R.id.ivAppCenter;
      AppCompatImageView ivAppCenter = rootView.findViewById(id);
      if (ivAppCenter == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      AppCompatImageView ivEnd = rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivInApp;
      AppCompatImageView ivInApp = rootView.findViewById(id);
      if (ivInApp == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      AppCompatTextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarBinding(ivAppCenter, ivEnd, ivInApp, tvToolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
