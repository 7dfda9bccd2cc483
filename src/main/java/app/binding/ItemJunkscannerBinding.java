/*
 * Gives typed access to one junk-file row from the item_junkscanner layout: a check box, an icon
 * and two text views. inflate builds the row and passes it to bind, which requires five children
 * in order and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.lorsaria.savespacememorycleaner.R;

public final class ItemJunkscannerBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Check box with id cbCheck, the same id the data row binding uses.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Image view with id ivjunk.
   */
  @NonNull
  public final AppCompatImageView junkIcon;

  /**
   * Text view with id tvFileName.
   */
  @NonNull
  public final AppCompatTextView fileNameText;

  /**
   * Text view with id tvFileSize.
   */
  @NonNull
  public final AppCompatTextView fileSizeText;

  private ItemJunkscannerBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBox,
      @NonNull CardView cardView, @NonNull AppCompatImageView junkIcon,
      @NonNull AppCompatTextView fileNameText, @NonNull AppCompatTextView fileSizeText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.junkIcon = junkIcon;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJunkscannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJunkscannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row's own LinearLayout root rather than the parent.
    View root = inflater.inflate(R.layout.item_junkscanner, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJunkscannerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if cbCheck is found but the cvApk card is not, id holds R.id.cvApk and the
    // exception names it, even though the card has no field.
    missingId: {
      id = R.id.cbCheck;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.cvApk;
      CardView cvApk = rootView.findViewById(id);
      if (cvApk == null) {
        break missingId;
      }

      id = R.id.ivjunk;
      AppCompatImageView ivjunk = rootView.findViewById(id);
      if (ivjunk == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      AppCompatTextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tvFileSize;
      AppCompatTextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemJunkscannerBinding((LinearLayout) rootView, checkBox, cvApk, ivjunk,
          tvFileName, tvFileSize);
    }
    // getResourceName gives the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
