/*
 * Wraps an inflated banner layout in typed view references. bind looks up the ad frame and the
 * loading frame under the given root and keeps the root itself as the container. The fields are
 * final and set once, so a binding reflects the views present when bind ran.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.lorsaria.savespacememorycleaner.R;

/**
 * Typed view references for the banner area (id rlAds), whose root must be a RelativeLayout.
 */
public final class AdsBinding {
  @NonNull
  public final RelativeLayout adContainer;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final FrameLayout loadingView;

  private AdsBinding(@NonNull RelativeLayout adContainer, @NonNull FrameLayout adView,
      @NonNull FrameLayout loadingView) {
    this.adContainer = adContainer;
    this.adView = adView;
    this.loadingView = loadingView;
  }

  @NonNull
  public static AdsBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing. For
    // example, when flAdView is found but the loading frame is not, the exception names
    // flAdLoading.
    int id;
    missingId: {
      id = R.id.flAdView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.flAdLoading;
      FrameLayout loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new AdsBinding((RelativeLayout) rootView, adView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
