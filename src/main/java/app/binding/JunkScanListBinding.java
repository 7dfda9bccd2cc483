/*
 * Binds an already inflated view to the children of a junk scan list: a loader, an ad wrapper, a
 * recycler list and two text views. bind checks five ids in order, wraps the ad container, and
 * throws, naming the first id absent; with no inflate or getRoot, the caller keeps the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.savespacememorycleaner.R;
import com.tuyenmonkey.mkloader.MKLoader;

public final class JunkScanListBinding {
  /**
   * The MKLoader with id progressBar.
   */
  @NonNull
  public final MKLoader loadingView;

  @NonNull
  public final AdsBinding adLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Text view with id tvNoData.
   */
  @NonNull
  public final AppCompatTextView noDataText;

  /**
   * Text view with id tvscanData.
   */
  @NonNull
  public final AppCompatTextView scanPathText;

  private JunkScanListBinding(@NonNull RelativeLayout rootView, @NonNull MKLoader progressBar,
      @NonNull AdsBinding ads, @NonNull CustomRecyclerView junkList,
      @NonNull AppCompatTextView noDataText, @NonNull AppCompatTextView scanDataText) {
    this.loadingView = progressBar;
    this.adLayout = ads;
    this.recyclerView = junkList;
    this.noDataText = noDataText;
    this.scanPathText = scanDataText;
  }

  @NonNull
  public static JunkScanListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if progressBar and rlAds are found but rvJunkscannList is not, the exception
    // names rvJunkscannList.
    missingId: {
      id = R.id.progressBar;
      MKLoader progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // rlAds is checked for null before AdsBinding.bind wraps it, so its absence is reported here
      // by name.
      id = R.id.rlAds;
      View rlAds = rootView.findViewById(id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding ads = AdsBinding.bind(rlAds);

      id = R.id.rvJunkscannList;
      CustomRecyclerView junkList = rootView.findViewById(id);
      if (junkList == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      AppCompatTextView noDataText = rootView.findViewById(id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.tvscanData;
      AppCompatTextView scanDataText = rootView.findViewById(id);
      if (scanDataText == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, although the root is not kept.
      return new JunkScanListBinding((RelativeLayout) rootView, progressBar, ads, junkList,
          noDataText, scanDataText);
    }
    // Reports the first id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
