/*
 * Wires ApplicationActivity's layout to its fields. The constructor looks up each view by id under
 * the given root, casts it to the field's type and stores it on the activity. It also attaches
 * debounced click listeners to five views, each forwarding to the activity's onClick(View). Those
 * five views are also kept in private fields here, because unbind() must later detach their
 * listeners. unbind() can run only once: it clears every bound field on the activity and removes
 * the listeners, so the views no longer hold the activity.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class ApplicationActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets this to null, and that null is also the
     * marker that unbinding already happened.
     */
    private ApplicationActivity target;

    /**
     * Same object as target.icBack, held here so unbind() can still reach it after the activity's
     * fields are nulled.
     */
    private View icBackView;

    private View ivSortView;

    private View ivSearchView;

    private View ivcloseView;

    private View ivDeleteView;

    /**
     * source is the root searched for every id. A lookup throws if the id is absent or the view
     * has another type, and any fields assigned before the failing lookup stay set.
     */
    public ApplicationActivity_ViewBinding(final ApplicationActivity target, View source) {
        this.target = target;

        View view;
        target.rvAppList = Utils.findRequiredViewAsType(source, R.id.rvAppList, "field 'rvAppList'", RecyclerView.class);
        // findRequiredView followed by castView is used because the untyped view is needed three
        // ways: for the field, for the holder and for the listener. The description string names
        // both field and method so a failed lookup reports both uses.
        view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onClick'");
        target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", ImageView.class);
        icBackView = view;
        // The debounced listener ignores further clicks on any debounced view until the main
        // thread re-enables it, so a fast double tap reaches onClick once. All five clickable
        // views share onClick, and only the passed view tells them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvtittle = Utils.findRequiredViewAsType(source, R.id.tvtittle, "field 'tvtittle'", AppCompatTextView.class);
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivSort, "field 'ivSort' and method 'onClick'");
        target.ivSort = Utils.castView(view, R.id.ivSort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivclose, "field 'ivclose' and method 'onClick'");
        target.ivclose = Utils.castView(view, R.id.ivclose, "field 'ivclose'", ImageView.class);
        ivcloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Plain lookups without listeners. tvNoScanApk, the two data layouts and rlForApk are only
        // stored for the activity to show or hide.
        target.tvNoScanApk = Utils.findRequiredViewAsType(source, R.id.tvNoScanApk, "field 'tvNoScanApk'", AppCompatTextView.class);
        target.rlApplicationData = Utils.findRequiredViewAsType(source, R.id.rlApplicationData, "field 'rlApplicationData'", RelativeLayout.class);
        target.rlApplicationData2 = Utils.findRequiredViewAsType(source, R.id.rlApplicationData2, "field 'rlApplicationData2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlForApk = Utils.findRequiredViewAsType(source, R.id.rlForApk, "field 'rlForApk'", RelativeLayout.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
        target.tbApkListTitle = Utils.findRequiredViewAsType(source, R.id.tbApkListTitle, "field 'tbApkListTitle'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MKLoader.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the nulling below still has
        // an object to work on.
        ApplicationActivity target = this.target;
        // A second unbind() fails fast instead of dereferencing the cleared holders below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAppList = null;
        target.icBack = null;
        target.tvtittle = null;
        target.edtSearch = null;
        target.ivSort = null;
        target.ivSearch = null;
        target.ivclose = null;
        target.tvNoScanApk = null;
        target.rlApplicationData = null;
        target.rlApplicationData2 = null;
        target.ivDelete = null;
        target.rlForApk = null;
        target.cbSelectAll = null;
        target.tbApkListTitle = null;
        target.progressBar = null;
        target.rlAds = null;

        // The anonymous listeners capture the final target, so leaving them attached would keep
        // the activity reachable from these views after unbinding.
        icBackView.setOnClickListener(null);
        icBackView = null;
        ivSortView.setOnClickListener(null);
        ivSortView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivcloseView.setOnClickListener(null);
        ivcloseView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}
