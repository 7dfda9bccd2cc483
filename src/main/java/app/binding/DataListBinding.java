/*
 * Binds an already inflated view to the children of a data list screen: an ad wrapper, a progress
 * container, a recycler list and two text views. bind checks six ids in order and throws, naming
 * the first one absent; there is no inflate or getRoot, so the caller keeps the root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.savespacememorycleaner.R;
import com.tuyenmonkey.mkloader.MKLoader;

public final class DataListBinding {
  @NonNull
  public final AdsBinding adLayout;

  /**
   * The container with id rlProgress; the MKLoader with id progressBar is required by bind but has
   * no field.
   */
  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * Text view with id tvNoData.
   */
  @NonNull
  public final AppCompatTextView emptyText;

  /**
   * Text view with id tvscanData.
   */
  @NonNull
  public final AppCompatTextView footerView;

  private DataListBinding(@NonNull RelativeLayout rootView, @NonNull MKLoader progressBar,
      @NonNull AdsBinding ads, @NonNull RelativeLayout progressLayout,
      @NonNull CustomRecyclerView dataList, @NonNull AppCompatTextView noDataText,
      @NonNull AppCompatTextView scanDataText) {
    this.adLayout = ads;
    this.progressLayout = progressLayout;
    this.recyclerView = dataList;
    this.emptyText = noDataText;
    this.footerView = scanDataText;
  }

  @NonNull
  public static DataListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if progressBar, rlAds and rlProgress are found but rvDataList is not, the
    // exception names rvDataList and no later lookup runs.
    missingId: {
      id = R.id.progressBar;
      MKLoader progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // rlAds is checked for null before AdsBinding.bind wraps it, so a missing container is
      // reported by name here.
      id = R.id.rlAds;
      View rlAds = rootView.findViewById(id);
      if (rlAds == null) {
        break missingId;
      }
      AdsBinding ads = AdsBinding.bind(rlAds);

      id = R.id.rlProgress;
      RelativeLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.rvDataList;
      CustomRecyclerView dataList = rootView.findViewById(id);
      if (dataList == null) {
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

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new DataListBinding((RelativeLayout) rootView, progressBar, ads, progressLayout,
          dataList, noDataText, scanDataText);
    }
    // getResourceName gives the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
