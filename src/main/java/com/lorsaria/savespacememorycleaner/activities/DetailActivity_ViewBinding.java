/*
 * Connects DetailActivity's list screen to its fields. It finds the select-all box, title, list,
 * empty-state text, scan text, loader and ad container by id. It also makes the back, delete and
 * sort icons forward debounced clicks to the activity's onClick(View). The three clickable views
 * are held here as well, so unbind() can detach their listeners after it has nulled the activity's
 * fields. Construction binds everything or throws on the first missing or mistyped view. unbind()
 * may be called only once.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;
import com.tuyenmonkey.mkloader.MKLoader;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is how a repeated unbind() is detected.
     */
    private DetailActivity target;

    /**
     * Kept beside target.icBack because unbind() clears that field before it removes the listener.
     */
    private View icBackView;

    private View ivDeleteView;

    private View ivSortView;

    public DetailActivity_ViewBinding(final DetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws naming the field if the id is missing, so the layout must contain
        // every one of these ids.
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onClick'");
        target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", ImageView.class);
        icBackView = view;
        // Debounced so that repeated taps before the main thread re-enables clicks reach onClick
        // only once. Back, delete and sort all call the same method and differ only by the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field tvTitle is filled from the layout id tvtittle. Renaming either side requires
        // updating this lookup.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvtittle, "field 'tvTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvDataList = Utils.findRequiredViewAsType(source, R.id.rvDataList, "field 'rvDataList'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivSort, "field 'ivSort' and method 'onClick'");
        target.ivSort = Utils.castView(view, R.id.ivSort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvscanData = Utils.findRequiredViewAsType(source, R.id.tvscanData, "field 'tvscanData'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MKLoader.class);
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DetailActivity target = this.target;
        // Fails on a second unbind() instead of calling setOnClickListener on the already-nulled
        // holders.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these stops the activity from touching views of a layout that is no longer
        // bound.
        target.cbSelectAll = null;
        target.icBack = null;
        target.tvTitle = null;
        target.ivDelete = null;
        target.rvDataList = null;
        target.tvNoData = null;
        target.ivSort = null;
        target.tvscanData = null;
        target.progressBar = null;
        target.rlAds = null;

        // Each listener holds the activity through its captured target, so it is removed before
        // the holder is dropped.
        icBackView.setOnClickListener(null);
        icBackView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivSortView.setOnClickListener(null);
        ivSortView = null;
    }
}
