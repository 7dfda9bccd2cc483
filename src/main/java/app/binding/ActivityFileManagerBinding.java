/*
 * Binds the activity_file_manager layout, whose root is a RelativeLayout, into typed fields. The
 * layout has a card, a ProgressBar and a size text for each of six categories (apk, application,
 * audio, docs, photo, video), plus used, total and percent texts, a custom progress bar, a loader,
 * and two included sections. The included sections are wrapped in nested AdsBinding and
 * ToolbarBinding objects. inflate builds the layout and calls bind. bind looks up every id in one
 * fixed order and either builds the binding or throws a NullPointerException naming the first id
 * that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.utils.views.CustomProgressBar;
import com.tuyenmonkey.mkloader.MKLoader;

/**
 * Instances come only from bind through the private constructor; every field is final and set once
 * from the view tree bind received.
 */
public final class ActivityFileManagerBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding over the child found under the rlAds id, so that included section's views come
   * through this object.
   */
  @NonNull
  public final AdsBinding adsLayout;

  @NonNull
  public final CardView apkCard;

  @NonNull
  public final CardView applicationCard;

  @NonNull
  public final CardView audioCard;

  @NonNull
  public final CardView docsCard;

  @NonNull
  public final CardView photoCard;

  @NonNull
  public final CardView videoCard;

  /**
   * Filled from the view whose id is customSeekBar, so the field name and the layout id differ.
   */
  @NonNull
  public final CustomProgressBar customProgressBar;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * The six ProgressBar fields pair with the card and size-text fields of the same category; bind
   * finds each by its own id.
   */
  @NonNull
  public final ProgressBar apkProgress;

  @NonNull
  public final ProgressBar applicationProgress;

  @NonNull
  public final ProgressBar audioProgress;

  @NonNull
  public final ProgressBar docsProgress;

  @NonNull
  public final ProgressBar photosProgress;

  @NonNull
  public final ProgressBar videoProgress;

  /**
   * Filled from the view whose id is progressBar; that id belongs to this MKLoader, not to the
   * per-category ProgressBar fields.
   */
  @NonNull
  public final MKLoader loader;

  /**
   * Nested binding over the view found under the toolbar id, which is looked up as a plain View
   * and then wrapped.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final AppCompatTextView apkSizeText;

  @NonNull
  public final AppCompatTextView applicationSizeText;

  @NonNull
  public final AppCompatTextView audioSizeText;

  @NonNull
  public final AppCompatTextView docsSizeText;

  /**
   * Text view found under the tvPercent id; the binding only holds it and sets no text itself.
   */
  @NonNull
  public final AppCompatTextView percentText;

  @NonNull
  public final AppCompatTextView photoSizeText;

  @NonNull
  public final AppCompatTextView totalSizeText;

  @NonNull
  public final AppCompatTextView usedSizeText;

  @NonNull
  public final AppCompatTextView videoSizeText;

  /**
   * Arguments arrive in the same order bind finds them, and each has already been checked
   * non-null, so the NonNull annotations on the fields hold.
   */
  private ActivityFileManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomProgressBar customSeekBar,
      @NonNull CardView cvApk, @NonNull CardView cvApplication, @NonNull CardView cvAudio,
      @NonNull CardView cvDocs, @NonNull CardView cvPhoto, @NonNull CardView cvVideo,
      @NonNull AppCompatImageView ivApk,
      @NonNull AppCompatImageView ivApplication, @NonNull AppCompatImageView ivAudio,
      @NonNull AppCompatImageView ivDocs, @NonNull AppCompatImageView ivPhoto,
      @NonNull AppCompatImageView ivVideo, @NonNull LinearLayout llMain, @NonNull ProgressBar pbApk,
      @NonNull ProgressBar pbApplication, @NonNull ProgressBar pbAudio, @NonNull ProgressBar pbDocs,
      @NonNull ProgressBar pbPhotos, @NonNull ProgressBar pbVideo, @NonNull MKLoader progressBar,
      @NonNull AdsBinding adsLayout,
      @NonNull ToolbarBinding toolbarLayout, @NonNull AppCompatTextView tvApkSize,
      @NonNull AppCompatTextView tvApplicationSize, @NonNull AppCompatTextView tvAudioSize,
      @NonNull AppCompatTextView tvDocsSize, @NonNull AppCompatTextView tvPercent,
      @NonNull AppCompatTextView tvPhotoSize, @NonNull AppCompatTextView tvTotalSize,
      @NonNull AppCompatTextView tvUsedSize, @NonNull AppCompatTextView tvVideoSize) {
    this.rootView = rootView;
    this.adsLayout = adsLayout;
    this.apkCard = cvApk;
    this.applicationCard = cvApplication;
    this.audioCard = cvAudio;
    this.docsCard = cvDocs;
    this.photoCard = cvPhoto;
    this.videoCard = cvVideo;
    this.customProgressBar = customSeekBar;
    this.mainLayout = llMain;
    this.apkProgress = pbApk;
    this.applicationProgress = pbApplication;
    this.audioProgress = pbAudio;
    this.docsProgress = pbDocs;
    this.photosProgress = pbPhotos;
    this.videoProgress = pbVideo;
    this.loader = progressBar;
    this.toolbarLayout = toolbarLayout;
    this.apkSizeText = tvApkSize;
    this.applicationSizeText = tvApplicationSize;
    this.audioSizeText = tvAudioSize;
    this.docsSizeText = tvDocsSize;
    this.percentText = tvPercent;
    this.photoSizeText = tvPhotoSize;
    this.totalSizeText = tvTotalSize;
    this.usedSizeText = tvUsedSize;
    this.videoSizeText = tvVideoSize;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which bind needs. When
    // attachToParent is true, parent must be non-null, because it is used directly to add the
    // root.
    View root = inflater.inflate(R.layout.activity_file_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileManagerBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it names exactly the view whose message
    // will be thrown.
    int id;
    // A null result from any lookup breaks out of this block, so later lookups are skipped and the
    // return is never reached.
    missingId: {
      // The custom progress bar is looked up under the customSeekBar id, which is the first id
      // checked.
      id = R.id.customSeekBar;
      CustomProgressBar customSeekBar = rootView.findViewById(id);
      if (customSeekBar == null) {
        break missingId;
      }

      id = R.id.cvApk;
      CardView cvApk = rootView.findViewById(id);
      if (cvApk == null) {
        break missingId;
      }

      id = R.id.cvApplication;
      CardView cvApplication = rootView.findViewById(id);
      if (cvApplication == null) {
        break missingId;
      }

      id = R.id.cvAudio;
      CardView cvAudio = rootView.findViewById(id);
      if (cvAudio == null) {
        break missingId;
      }

      id = R.id.cvDocs;
      CardView cvDocs = rootView.findViewById(id);
      if (cvDocs == null) {
        break missingId;
      }

      id = R.id.cvPhoto;
      CardView cvPhoto = rootView.findViewById(id);
      if (cvPhoto == null) {
        break missingId;
      }

      id = R.id.cvVideo;
      CardView cvVideo = rootView.findViewById(id);
      if (cvVideo == null) {
        break missingId;
      }

      id = R.id.ivApk;
      AppCompatImageView ivApk = rootView.findViewById(id);
      if (ivApk == null) {
        break missingId;
      }

      id = R.id.ivApplication;
      AppCompatImageView ivApplication = rootView.findViewById(id);
      if (ivApplication == null) {
        break missingId;
      }

      id = R.id.ivAudio;
      AppCompatImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.ivDocs;
      AppCompatImageView ivDocs = rootView.findViewById(id);
      if (ivDocs == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.pbApk;
      ProgressBar pbApk = rootView.findViewById(id);
      if (pbApk == null) {
        break missingId;
      }

      id = R.id.pbApplication;
      ProgressBar pbApplication = rootView.findViewById(id);
      if (pbApplication == null) {
        break missingId;
      }

      id = R.id.pbAudio;
      ProgressBar pbAudio = rootView.findViewById(id);
      if (pbAudio == null) {
        break missingId;
      }

      id = R.id.pbDocs;
      ProgressBar pbDocs = rootView.findViewById(id);
      if (pbDocs == null) {
        break missingId;
      }

      id = R.id.pbPhotos;
      ProgressBar pbPhotos = rootView.findViewById(id);
      if (pbPhotos == null) {
        break missingId;
      }

      id = R.id.pbVideo;
      ProgressBar pbVideo = rootView.findViewById(id);
      if (pbVideo == null) {
        break missingId;
      }

      // The loader is found under the progressBar id, separately from the six category
      // ProgressBars looked up just before it.
      id = R.id.progressBar;
      MKLoader progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The ads section is found as a plain View and then passed to AdsBinding.bind; any exception
      // from that call propagates out of this method.
      id = R.id.rlAds;
      View adsLayout = rootView.findViewById(id);
      if (adsLayout == null) {
        break missingId;
      }
      AdsBinding binding_adsLayout = AdsBinding.bind(adsLayout);

      // Here the toolbar id is resolved to a plain View and wrapped in a ToolbarBinding, not used
      // as a Toolbar.
      id = R.id.toolbar;
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tvApkSize;
      AppCompatTextView tvApkSize = rootView.findViewById(id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tvApplicationSize;
      AppCompatTextView tvApplicationSize = rootView.findViewById(id);
      if (tvApplicationSize == null) {
        break missingId;
      }

      id = R.id.tvAudioSize;
      AppCompatTextView tvAudioSize = rootView.findViewById(id);
      if (tvAudioSize == null) {
        break missingId;
      }

      id = R.id.tvDocsSize;
      AppCompatTextView tvDocsSize = rootView.findViewById(id);
      if (tvDocsSize == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      AppCompatTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPhotoSize;
      AppCompatTextView tvPhotoSize = rootView.findViewById(id);
      if (tvPhotoSize == null) {
        break missingId;
      }

      id = R.id.tvTotalSize;
      AppCompatTextView tvTotalSize = rootView.findViewById(id);
      if (tvTotalSize == null) {
        break missingId;
      }

      id = R.id.tvUsedSize;
      AppCompatTextView tvUsedSize = rootView.findViewById(id);
      if (tvUsedSize == null) {
        break missingId;
      }

      id = R.id.tvVideoSize;
      AppCompatTextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is itself a
      // RelativeLayout.
      return new ActivityFileManagerBinding((RelativeLayout) rootView, customSeekBar, cvApk,
          cvApplication, cvAudio, cvDocs, cvPhoto, cvVideo, ivApk, ivApplication,
          ivAudio, ivDocs, ivPhoto, ivVideo, llMain, pbApk, pbApplication, pbAudio, pbDocs, pbPhotos,
          pbVideo, progressBar, binding_adsLayout, binding_toolbarLayout, tvApkSize,
          tvApplicationSize, tvAudioSize, tvDocsSize, tvPercent, tvPhotoSize, tvTotalSize,
          tvUsedSize, tvVideoSize);
    }
    // Only reached by a break. For example, if both tvApkSize and tvVideoSize were missing, the
    // message would name tvApkSize, because it comes first in the order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
