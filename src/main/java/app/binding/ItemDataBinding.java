/*
 * Gives typed access to one data row from the item_data layout: a check box, three icons and two
 * text views. inflate builds the row and passes it to bind, which finds each child in order, casts
 * the root to RelativeLayout partway through, and throws, naming the first id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorsaria.savespacememorycleaner.R;

public final class ItemDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Check box with id cbCheck.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Image view with id ivExpand.
   */
  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatImageView photoIcon;

  @NonNull
  public final AppCompatImageView videoIcon;

  /**
   * Text view with id tvDataSize.
   */
  @NonNull
  public final AppCompatTextView dataSizeText;

  /**
   * Text view with id tvName.
   */
  @NonNull
  public final AppCompatTextView nameText;

  private ItemDataBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatImageView photoIcon,
      @NonNull AppCompatImageView videoIcon, @NonNull RelativeLayout root,
      @NonNull AppCompatTextView dataSizeText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.expandIcon = expandIcon;
    this.photoIcon = photoIcon;
    this.videoIcon = videoIcon;
    this.dataSizeText = dataSizeText;
    this.nameText = nameText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own root for bind; attaching to the parent is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_data, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if cbCheck and ivExpand are found but ivPhoto is not, the exception names
    // ivPhoto and the later lookups never run.
    missingId: {
      id = R.id.cbCheck;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView photoIcon = rootView.findViewById(id);
      if (photoIcon == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView videoIcon = rootView.findViewById(id);
      if (videoIcon == null) {
        break missingId;
      }

      // This cast runs before the last two lookups, so a root that is not a RelativeLayout throws
      // ClassCastException even when tvDataSize or tvName is also absent.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvDataSize;
      AppCompatTextView dataSizeText = rootView.findViewById(id);
      if (dataSizeText == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // rootView and root refer to the same view; the first argument becomes the value returned by
      // getRoot.
      return new ItemDataBinding((RelativeLayout) rootView, checkBox, expandIcon, photoIcon,
          videoIcon, root, dataSizeText, nameText);
    }
    // Reports the first id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
