/*
 * Binds the activity_junk_scanner layout: a CoordinatorLayout root with a select-all check box,
 * back, delete and sort icons, a title text, and a content child. The content child is wrapped in
 * a nested JunkScanListBinding. inflate builds the layout and passes its root to bind. bind
 * resolves each id in order and throws a NullPointerException naming the first id that has no
 * view.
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

public final class ActivityJunkScannerBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatCheckBox selectAllCheckBox;

  /**
   * Nested binding for the child under the content id, giving typed access to the scan list's own
   * views without further lookups.
   */
  @NonNull
  public final JunkScanListBinding contentView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final AppCompatImageView deleteIcon;

  @NonNull
  public final AppCompatImageView sortIcon;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private and called only from bind, once all lookups have returned non-null.
   */
  private ActivityJunkScannerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatCheckBox cbSelectAll, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivSort,
      @NonNull JunkScanListBinding contentView, @NonNull Toolbar toolbar,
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
  public static ActivityJunkScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root: no parent supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJunkScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout root itself. Attaching is done
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_junk_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJunkScannerBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup just attempted, so the failure path can report which view
    // was missing.
    int id;
    // Any null lookup breaks out of this block, skipping the remaining lookups and the constructor
    // call.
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

      // This id comes from a different R class than the rest. The found view is wrapped by
      // JunkScanListBinding.bind, and any exception from that call propagates unchanged.
      id = com.module.R.id.rlContent;
      View contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }
      JunkScanListBinding binding_contentView = JunkScanListBinding.bind(contentView);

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

      // The cast requires the root view to be a CoordinatorLayout; a root of another type throws
      // ClassCastException here.
      return new ActivityJunkScannerBinding((CoordinatorLayout) rootView, cbSelectAll, icBack,
          ivDelete, ivSort, binding_contentView, toolbar, tvTittle);
    }
    // Reached only after a break, with id naming the first missing view in lookup order, for
    // example cbSelectAll if that check box is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
