/*
 * Binds FileManagerActivity's storage summary screen. It covers a text label and progress bar for
 * each of six categories (photo, video, audio, docs, application, apk), plus the overall used,
 * total and percent labels, a custom bar, a loader, the main layout and the ad area. Seven views
 * are clickable: ivEnd and six category cards. Every click passes through a debounced listener to
 * the activity's single onViewClicked(View). The cards have no activity field, so the private
 * holders here are their only references; unbind() uses them to remove the listeners. Construction
 * needs every id present with the right type, and unbind() may run only once.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;
import com.lorsaria.savespacememorycleaner.utils.views.CustomProgressBar;
import com.tuyenmonkey.mkloader.MKLoader;

public class FileManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(). A null here means bindings were already cleared.
     */
    private FileManagerActivity target;

    /**
     * Duplicate of target.ivEnd, kept because unbind() nulls that field before it removes the
     * listener.
     */
    private View ivEndView;

    /**
     * The photo card is stored nowhere else, so this holder (like the other card holders) is the
     * only way unbind() can reach the card to clear its listener.
     */
    private View cvPhotoView;

    private View cvVideoView;

    private View cvAudioView;

    private View cvDocsView;

    private View cvApplicationView;

    private View cvApkView;

    /**
     * Lookups run in a fixed order. If one throws, the fields and listeners set before it remain.
     */
    public FileManagerActivity_ViewBinding(final FileManagerActivity target, View source) {
        this.target = target;

        View view;
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tvToolbarTitle, "field 'tvToolbarTitle'", AppCompatTextView.class);
        // ivEnd is both a stored field and a click source, so the view is found untyped, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.ivEnd, "field 'ivEnd' and method 'onViewClicked'");
        target.ivEnd = Utils.castView(view, R.id.ivEnd, "field 'ivEnd'", AppCompatImageView.class);
        ivEndView = view;
        // Debounced: after a click, further clicks on any debounced view are ignored until the
        // main thread re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each category gets a size label and a progress bar, bound in pairs in the same category
        // order as the cards below.
        target.tvPhotoSize = Utils.findRequiredViewAsType(source, R.id.tvPhotoSize, "field 'tvPhotoSize'", AppCompatTextView.class);
        target.pbPhotos = Utils.findRequiredViewAsType(source, R.id.pbPhotos, "field 'pbPhotos'", ProgressBar.class);
        target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tvVideoSize, "field 'tvVideoSize'", AppCompatTextView.class);
        target.pbVideo = Utils.findRequiredViewAsType(source, R.id.pbVideo, "field 'pbVideo'", ProgressBar.class);
        target.tvAudioSize = Utils.findRequiredViewAsType(source, R.id.tvAudioSize, "field 'tvAudioSize'", AppCompatTextView.class);
        target.pbAudio = Utils.findRequiredViewAsType(source, R.id.pbAudio, "field 'pbAudio'", ProgressBar.class);
        target.tvDocsSize = Utils.findRequiredViewAsType(source, R.id.tvDocsSize, "field 'tvDocsSize'", AppCompatTextView.class);
        target.pbDocs = Utils.findRequiredViewAsType(source, R.id.pbDocs, "field 'pbDocs'", ProgressBar.class);
        target.tvApplicationSize = Utils.findRequiredViewAsType(source, R.id.tvApplicationSize, "field 'tvApplicationSize'", AppCompatTextView.class);
        target.pbApplication = Utils.findRequiredViewAsType(source, R.id.pbApplication, "field 'pbApplication'", ProgressBar.class);
        target.tvApkSize = Utils.findRequiredViewAsType(source, R.id.tvApkSize, "field 'tvApkSize'", AppCompatTextView.class);
        target.pbApk = Utils.findRequiredViewAsType(source, R.id.pbApk, "field 'pbApk'", ProgressBar.class);
        // MKLoader is the spinner shown while sizes are computed. Its lookup fails like the others
        // if the id is absent.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MKLoader.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        // The type check means customSeekBar must be a CustomProgressBar in the layout, not a
        // plain ProgressBar.
        target.customSeekBar = Utils.findRequiredViewAsType(source, R.id.customSeekBar, "field 'customSeekBar'", CustomProgressBar.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        target.tvUsedSize = Utils.findRequiredViewAsType(source, R.id.tvUsedSize, "field 'tvUsedSize'", AppCompatTextView.class);
        target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tvTotalSize, "field 'tvTotalSize'", AppCompatTextView.class);
        target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tvPercent, "field 'tvPercent'", AppCompatTextView.class);
        // Looked up only to attach a click handler. The activity keeps no reference to the card
        // itself.
        view = Utils.findRequiredView(source, R.id.cvPhoto, "method 'onViewClicked'");
        cvPhotoView = view;
        // All six cards and ivEnd call the same onViewClicked(View), so the activity tells them
        // apart only by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvVideo, "method 'onViewClicked'");
        cvVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvAudio, "method 'onViewClicked'");
        cvAudioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvDocs, "method 'onViewClicked'");
        cvDocsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cvApplication, "method 'onViewClicked'");
        cvApplicationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Last binding step. Only after this point are all seven listeners in place.
        view = Utils.findRequiredView(source, R.id.cvApk, "method 'onViewClicked'");
        cvApkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FileManagerActivity target = this.target;
        // A repeated unbind() throws here, before any holder is dereferenced.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all of the activity's view fields so it stops referring to this layout's views.
        target.tvToolbarTitle = null;
        target.ivEnd = null;
        target.tvPhotoSize = null;
        target.pbPhotos = null;
        target.tvVideoSize = null;
        target.pbVideo = null;
        target.tvAudioSize = null;
        target.pbAudio = null;
        target.tvDocsSize = null;
        target.pbDocs = null;
        target.tvApplicationSize = null;
        target.pbApplication = null;
        target.tvApkSize = null;
        target.pbApk = null;
        target.progressBar = null;
        target.llMain = null;
        target.customSeekBar = null;
        target.rlAds = null;
        target.tvUsedSize = null;
        target.tvTotalSize = null;
        target.tvPercent = null;

        // Each listener captures the activity as target. Clearing them breaks the path from the
        // views back to the activity, and then the holders are dropped too.
        ivEndView.setOnClickListener(null);
        ivEndView = null;
        cvPhotoView.setOnClickListener(null);
        cvPhotoView = null;
        cvVideoView.setOnClickListener(null);
        cvVideoView = null;
        cvAudioView.setOnClickListener(null);
        cvAudioView = null;
        cvDocsView.setOnClickListener(null);
        cvDocsView = null;
        cvApplicationView.setOnClickListener(null);
        cvApplicationView = null;
        cvApkView.setOnClickListener(null);
        cvApkView = null;
    }
}
