/*
 * Gives typed access to one app row from the item_app layout. inflate builds the row under an
 * optional parent and passes it to bind, which requires fourteen children in a fixed order and
 * throws at the first one absent. Only the icon and seven text views become fields, so callers
 * fill a row by setting the name, package name, total size and the four memory texts and by
 * loading the icon into appIcon.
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
import androidx.cardview.widget.CardView;

import com.lorsaria.savespacememorycleaner.R;

public final class ItemAppBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view with id ivAppIcon.
   */
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appNameText;

  /**
   * Text view with id tvCacheMemory.
   */
  @NonNull
  public final AppCompatTextView cacheMemoryText;

  /**
   * Text view with id tvCodeMemory.
   */
  @NonNull
  public final AppCompatTextView codeMemoryText;

  /**
   * Text view with id tvDataMemory.
   */
  @NonNull
  public final AppCompatTextView dataMemoryText;

  /**
   * Text view with id tvExternalMemory.
   */
  @NonNull
  public final AppCompatTextView externalMemoryText;

  @NonNull
  public final AppCompatTextView packageNameText;

  /**
   * Text view with id tvTotalAppSize.
   */
  @NonNull
  public final AppCompatTextView totalAppSizeText;

  private ItemAppBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView appIcon, @NonNull AppCompatImageView uninstallIcon,
      @NonNull LinearLayout appDataLayout, @NonNull RelativeLayout appDescriptionLayout,
      @NonNull LinearLayout sizeTypeLayout, @NonNull RelativeLayout cacheLayout,
      @NonNull AppCompatTextView appNameText, @NonNull AppCompatTextView cacheMemoryText,
      @NonNull AppCompatTextView codeMemoryText, @NonNull AppCompatTextView dataMemoryText,
      @NonNull AppCompatTextView externalMemoryText, @NonNull AppCompatTextView packageNameText,
      @NonNull AppCompatTextView totalAppSizeText) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appNameText = appNameText;
    this.cacheMemoryText = cacheMemoryText;
    this.codeMemoryText = codeMemoryText;
    this.dataMemoryText = dataMemoryText;
    this.externalMemoryText = externalMemoryText;
    this.packageNameText = packageNameText;
    this.totalAppSizeText = totalAppSizeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the row's own root, a LinearLayout, instead of the
    // parent; the parent is used only for layout parameters.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Every one of the fourteen lookups is required, including the card, the uninstall icon and
    // the layout containers that have no field. For example, if cvApp and ivAppIcon are found but
    // ivUninstall is not, id holds R.id.ivUninstall and the exception names it.
    missingId: {
      id = R.id.cvApp;
      CardView cvApp = rootView.findViewById(id);
      if (cvApp == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      AppCompatImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ivUninstall;
      AppCompatImageView ivUninstall = rootView.findViewById(id);
      if (ivUninstall == null) {
        break missingId;
      }

      id = R.id.llAppData;
      LinearLayout llAppData = rootView.findViewById(id);
      if (llAppData == null) {
        break missingId;
      }

      // The variable type is enforced by a cast when findViewById returns, so the llappDescrption
      // entry must be a RelativeLayout or subclass; a view of another class throws
      // ClassCastException instead of taking the missing-id path.
      id = R.id.llappDescrption;
      RelativeLayout llappDescrption = rootView.findViewById(id);
      if (llappDescrption == null) {
        break missingId;
      }

      id = R.id.llsizetype;
      LinearLayout llsizetype = rootView.findViewById(id);
      if (llsizetype == null) {
        break missingId;
      }

      id = R.id.rlCache;
      RelativeLayout rlCache = rootView.findViewById(id);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      AppCompatTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvCacheMemory;
      AppCompatTextView tvCacheMemory = rootView.findViewById(id);
      if (tvCacheMemory == null) {
        break missingId;
      }

      id = R.id.tvCodeMemory;
      AppCompatTextView tvCodeMemory = rootView.findViewById(id);
      if (tvCodeMemory == null) {
        break missingId;
      }

      id = R.id.tvDataMemory;
      AppCompatTextView tvDataMemory = rootView.findViewById(id);
      if (tvDataMemory == null) {
        break missingId;
      }

      id = R.id.tvExternalMemory;
      AppCompatTextView tvExternalMemory = rootView.findViewById(id);
      if (tvExternalMemory == null) {
        break missingId;
      }

      id = R.id.tvPackageName;
      AppCompatTextView tvPackageName = rootView.findViewById(id);
      if (tvPackageName == null) {
        break missingId;
      }

      id = R.id.tvTotalAppSize;
      AppCompatTextView tvTotalAppSize = rootView.findViewById(id);
      if (tvTotalAppSize == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type that getRoot returns.
      return new ItemAppBinding((LinearLayout) rootView, cvApp, appIcon, ivUninstall, llAppData,
          llappDescrption, llsizetype, rlCache, tvAppName, tvCacheMemory, tvCodeMemory,
          tvDataMemory, tvExternalMemory, tvPackageName, tvTotalAppSize);
    }
    // getResourceName supplies the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
