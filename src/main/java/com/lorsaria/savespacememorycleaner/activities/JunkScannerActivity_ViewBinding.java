/*
 * Binds JunkScannerActivity's scan results screen: the result list, empty and scan text, loader,
 * title, select-all box and ad area are stored on the activity's fields. The back, delete and sort
 * icons and the floating action button each forward debounced clicks to the activity's
 * onClick(View). Those four clickable views are also kept in holders here, so unbind() can remove
 * their listeners after nulling the activity's fields. Each lookup throws on a missing or mistyped
 * id. unbind() may be called once.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tuyenmonkey.mkloader.MKLoader;

public class JunkScannerActivity_ViewBinding implements Unbinder {
    /**
     * Reset to null by unbind(). A repeated call detects the cleared state through this field.
     */
    private JunkScannerActivity target;

    private View icBackView;

    private View ivDeleteView;

    private View ivSortView;

    /**
     * Same view as target.fabjunk, held separately so its listener can still be removed after that
     * field is cleared.
     */
    private View fabjunkView;

    /**
     * source is the root searched. Fields bound before a failing lookup keep their values when the
     * exception propagates.
     */
    public JunkScannerActivity_ViewBinding(final JunkScannerActivity target, View source) {
        this.target = target;

        View view;
        // The list is bound first, but nothing here depends on that order: plain lookups and click
        // bindings are independent of each other.
        target.rvJunkscannList = Utils.findRequiredViewAsType(source, R.id.rvJunkscannList, "field 'rvJunkscannList'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MKLoader.class);
        // Found untyped, then cast, because the view serves as the field, the holder and the
        // listener target. The message names both uses.
        view = Utils.findRequiredView(source, R.id.icBack, "field 'icBack' and method 'onClick'");
        target.icBack = Utils.castView(view, R.id.icBack, "field 'icBack'", ImageView.class);
        icBackView = view;
        // The debounced listener drops further clicks on debounced views until the main thread
        // re-enables them, so onClick runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvtittle = Utils.findRequiredViewAsType(source, R.id.tvtittle, "field 'tvtittle'", AppCompatTextView.class);
        target.tvscanData = Utils.findRequiredViewAsType(source, R.id.tvscanData, "field 'tvscanData'", AppCompatTextView.class);
        target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cbSelectAll, "field 'cbSelectAll'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivSort, "field 'ivSort' and method 'onClick'");
        target.ivSort = Utils.castView(view, R.id.ivSort, "field 'ivSort'", ImageView.class);
        ivSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlAds = Utils.findRequiredViewAsType(source, R.id.rlAds, "field 'rlAds'", RelativeLayout.class);
        // The floating button is bound as a FloatingActionButton. Its clicks go to the same
        // onClick as the icons and are told apart only by the view.
        view = Utils.findRequiredView(source, R.id.fabjunk, "field 'fabjunk' and method 'onClick'");
        target.fabjunk = Utils.castView(view, R.id.fabjunk, "field 'fabjunk'", FloatingActionButton.class);
        fabjunkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        JunkScannerActivity target = this.target;
        // Throws on a second unbind() rather than dereferencing holders that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these makes any later use of the views by the activity fail visibly instead of
        // touching a detached layout.
        target.rvJunkscannList = null;
        target.tvNoData = null;
        target.progressBar = null;
        target.icBack = null;
        target.tvtittle = null;
        target.tvscanData = null;
        target.cbSelectAll = null;
        target.ivDelete = null;
        target.ivSort = null;
        target.rlAds = null;
        target.fabjunk = null;

        // Listeners hold the activity through target. Removing all four lets the views be released
        // without keeping the activity alive.
        icBackView.setOnClickListener(null);
        icBackView = null;
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
        ivSortView.setOnClickListener(null);
        ivSortView = null;
        fabjunkView.setOnClickListener(null);
        fabjunkView = null;
    }
}
