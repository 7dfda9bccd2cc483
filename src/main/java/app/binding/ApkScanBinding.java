/*
 * Binds a view that has already been inflated to the typed children of an APK scan list: a loader,
 * an ad wrapper, a recycler list and an empty-state text. There is no inflate or getRoot here, so
 * callers supply the root and keep their own reference to it.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.savespacememorycleaner.R;
import com.tuyenmonkey.mkloader.MKLoader;

public final class ApkScanBinding {
  @NonNull
  public final MKLoader progressBar;

  @NonNull
  public final AdsBinding adLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyView;

  private ApkScanBinding(@NonNull RelativeLayout rootView, @NonNull MKLoader progressBar,
      @NonNull AdsBinding ads, @NonNull CustomRecyclerView appList,
      @NonNull AppCompatTextView noScanApkText) {
    this.progressBar = progressBar;
    this.adLayout = ads;
    this.recyclerView = appList;
    this.emptyView = noScanApkText;
  }

  @NonNull
  public static ApkScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progressBar;
      MKLoader progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // rlAds must be present before AdsBinding.bind wraps it; otherwise the error names rlAds.
      id = R.id.rlAds;
      View rlAds = rootView.findViewById(id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding ads = AdsBinding.bind(rlAds);

      id = R.id.rvAppList;
      CustomRecyclerView appList = rootView.findViewById(id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.tvNoScanApk;
      AppCompatTextView noScanApkText = rootView.findViewById(id);
      if (noScanApkText == null) {
        break missingId;
      }

      // The cast still requires rootView to be a RelativeLayout, even though the root is not
      // stored afterwards.
      return new ApkScanBinding((RelativeLayout) rootView, progressBar, ads, appList,
          noScanApkText);
    }
    // Reports the first id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
