/*
 * Gives typed access to the views of the main screen layout. inflate builds the activity_main
 * layout, optionally adds it to a parent, and hands the new view to bind. bind looks up each
 * required child by id, wraps the ad and toolbar containers in their own bindings, and builds an
 * immutable holder, or throws an exception naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.savespacememorycleaner.R;

public final class ActivityMainBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Built by AdsBinding.bind from the child with id rlAds.
   */
  @NonNull
  public final AdsBinding adLayout;

  @NonNull
  public final LinearLayout saveSpaceLayout;

  @NonNull
  public final LinearLayout superCleanerLayout;

  /**
   * Built from the child with id tbMain, an id taken from com.module.R rather than the R imported
   * here.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backgroundImage, @NonNull LinearLayout saveSpaceLayout,
      @NonNull LinearLayout superCleanerLayout, @NonNull AdsBinding ads,
      @NonNull ToolbarBinding toolbar, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.saveSpaceLayout = saveSpaceLayout;
    this.superCleanerLayout = superCleanerLayout;
    this.adLayout = ads;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root, which bind
    // casts to RelativeLayout; passing true there would return the parent instead. The parent is
    // still passed so it can supply layout parameters.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that failed. For
    // example, if ivBackground and llSaveSpace are found but llSuperCleaner is not, id equals
    // R.id.llSuperCleaner and the exception names it. Lookups of ids that no public field exposes
    // are required all the same.
    missingId: {
      id = R.id.ivBackground;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.llSaveSpace;
      LinearLayout saveSpaceLayout = rootView.findViewById(id);
      if (saveSpaceLayout == null) {
        break missingId;
      }

      id = R.id.llSuperCleaner;
      LinearLayout superCleanerLayout = rootView.findViewById(id);
      if (superCleanerLayout == null) {
        break missingId;
      }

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

      id = com.module.R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a RelativeLayout; any other class throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityMainBinding((RelativeLayout) rootView, backgroundImage, saveSpaceLayout,
          superCleanerLayout, ads, toolbar, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
