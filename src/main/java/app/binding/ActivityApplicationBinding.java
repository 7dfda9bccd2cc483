/*
 * Wraps the views of the activity_application layout in one object with typed fields, so callers
 * stop looking views up by id. Either inflate overload builds the layout and passes its root to
 * bind, or a caller passes an existing root to bind directly. bind looks up each required id in a
 * fixed order and wraps the child under the content id in a nested ApkScanBinding. It then hands
 * the found views to the private constructor. If any id is absent, bind throws instead, with a
 * message naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorsaria.savespacememorycleaner.R;

/**
 * The private constructor means instances come only from bind, after every lookup has succeeded.
 * The fields are final, so a binding stays tied to the one view tree it was built from.
 */
public final class ActivityApplicationBinding {
  /**
   * Private and reached through getRoot; bind casts the root to CoordinatorLayout, so this field
   * always holds the tree's top view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CheckBox selectAllCheckBox;

  /**
   * Nested binding for the child found under the content id, so that child's own views are reached
   * through this object instead of being looked up again.
   */
  @NonNull
  public final ApkScanBinding contentView;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RelativeLayout applicationDataLayout;

  @NonNull
  public final RelativeLayout applicationData2Layout;

  @NonNull
  public final RelativeLayout apkLayout;

  @NonNull
  public final AppCompatTextView apkListTitle;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Called only from bind, with views already checked non-null, which is what lets the NonNull
   * annotations on the fields hold.
   */
  private ActivityApplicationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CheckBox cbSelectAll, @NonNull AppCompatEditText edtSearch,
      @NonNull AppCompatImageView icBack, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSort,
      @NonNull AppCompatImageView ivclose, @NonNull RelativeLayout rlApplicationData,
      @NonNull RelativeLayout rlApplicationData2, @NonNull ApkScanBinding contentView,
      @NonNull RelativeLayout rlForApk, @NonNull AppCompatTextView tbApkListTitle,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvTittle) {
    this.rootView = rootView;
    this.selectAllCheckBox = cbSelectAll;
    this.searchEditText = edtSearch;
    this.backIcon = icBack;
    this.deleteIcon = ivDelete;
    this.searchIcon = ivSearch;
    this.sortIcon = ivSort;
    this.closeIcon = ivclose;
    this.applicationDataLayout = rlApplicationData;
    this.applicationData2Layout = rlApplicationData2;
    this.contentView = contentView;
    this.apkLayout = rlForApk;
    this.apkListTitle = tbApkListTitle;
    this.titleText = tvTittle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root, which bind needs, rather than
    // the parent. A given parent still supplies layout params, and attaching happens separately
    // just below.
    View root = inflater.inflate(R.layout.activity_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of exactly the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. The code after the
    // block therefore runs only on failure, and lookups after the missing one are never tried.
    missingId: {
      id = R.id.cbSelectAll;
      CheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      AppCompatEditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = rootView.findViewById(id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSort;
      AppCompatImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.ivclose;
      AppCompatImageView ivclose = rootView.findViewById(id);
      if (ivclose == null) {
        break missingId;
      }

      id = R.id.rlApplicationData;
      RelativeLayout rlApplicationData = rootView.findViewById(id);
      if (rlApplicationData == null) {
        break missingId;
      }

      id = R.id.rlApplicationData2;
      RelativeLayout rlApplicationData2 = rootView.findViewById(id);
      if (rlApplicationData2 == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups. Any exception thrown by
      // ApkScanBinding.bind on the found view propagates unchanged out of this method.
      id = com.module.R.id.rlContent;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      ApkScanBinding binding_contentView = ApkScanBinding.bind(contentView);

      id = R.id.rlForApk;
      RelativeLayout rlForApk = rootView.findViewById(id);
      if (rlForApk == null) {
        break missingId;
      }

      id = R.id.tbApkListTitle;
      AppCompatTextView tbApkListTitle = rootView.findViewById(id);
      if (tbApkListTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTittle;
      AppCompatTextView tvTittle = rootView.findViewById(id);
      if (tvTittle == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout; any other root type fails here with
      // ClassCastException, even though every lookup passed.
      return new ActivityApplicationBinding((CoordinatorLayout) rootView, cbSelectAll, edtSearch,
          icBack, ivDelete, ivSearch, ivSort, ivclose, rlApplicationData, rlApplicationData2,
          binding_contentView, rlForApk, tbApkListTitle, toolbar, tvTittle);
    }
    // getResourceName gives the package:type/entry form. For example, if ivSort were the first
    // view not found, the message would end with the resource name of the ivSort id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
