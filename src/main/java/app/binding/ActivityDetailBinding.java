/*
 * Binds the activity_detail layout: a CoordinatorLayout root with a select-all check box, back,
 * delete and sort icons, a title text, and a content child. The content child is wrapped in a
 * nested DataListBinding. inflate builds the layout and defers to bind. bind checks each id in a
 * fixed order and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorsaria.savespacememorycleaner.R;

public final class ActivityDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  /**
   * Nested binding built from the child with the content id, giving typed access to that child's
   * own views.
   */
  @NonNull
  public final DataListBinding contentView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this, and only once every lookup has returned non-null.
   */
  private ActivityDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivSort,
      @NonNull DataListBinding contentView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvTittle) {
    this.rootView = rootView;
    this.selectAllCheckBox = cbSelectAll;
    this.backIcon = icBack;
    this.deleteIcon = ivDelete;
    this.sortIcon = ivSort;
    this.contentView = contentView;
    this.titleText = tvTittle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root that bind expects. A parent
    // passed in only provides layout params here and is joined afterwards, so it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block means a lookup returned null, and id still holds that lookup's id
    // for the message below.
    missingId: {
      id = R.id.cbSelectAll;
      AppCompatCheckBox cbSelectAll = rootView.findViewById(id);
      if (cbSelectAll == null) {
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

      id = R.id.ivSort;
      AppCompatImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest. The view found is handed to
      // DataListBinding.bind, and any exception it throws leaves this method unchanged.
      id = com.module.R.id.rlContent;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      DataListBinding binding_contentView = DataListBinding.bind(contentView);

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

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityDetailBinding((CoordinatorLayout) rootView, cbSelectAll, icBack, ivDelete,
          ivSort, binding_contentView, toolbar, tvTittle);
    }
    // Reached only through a break. For example, if both ivDelete and ivSort were absent, the
    // message would name ivDelete, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
