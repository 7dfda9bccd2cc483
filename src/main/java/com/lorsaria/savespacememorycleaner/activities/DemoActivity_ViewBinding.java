/*
 * Binds DemoActivity's logo, name, description and navigate views to its fields, and routes clicks
 * on tvNavigate and tvSkip back to the activity. tvNavigate calls onViewClicked() and then
 * onViewClicked(View). tvSkip calls only the View overload and has no field on the activity.
 * unbind() may run once; it clears the four fields and both listeners.
 */
package com.lorsaria.savespacememorycleaner.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.savespacememorycleaner.R;

public class DemoActivity_ViewBinding implements Unbinder {
    private DemoActivity target;

    private View tvNavigateView;

    /**
     * The only reference to the skip view, since the activity has no field for it. It is needed so
     * unbind() can remove its listener.
     */
    private View tvSkipView;

    public DemoActivity_ViewBinding(final DemoActivity target, View source) {
        this.target = target;

        View view;
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", AppCompatImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", AppCompatTextView.class);
        // The description lists the method twice because this view is bound to both onViewClicked
        // overloads.
        view = Utils.findRequiredView(source, R.id.tvNavigate, "field 'tvNavigate', method 'onViewClicked', and method 'onViewClicked'");
        target.tvNavigate = Utils.castView(view, R.id.tvNavigate, "field 'tvNavigate'", AppCompatTextView.class);
        tvNavigateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every navigate click runs both overloads, the no-argument one first, so the work
                // in both happens on each tap.
                target.onViewClicked();
                target.onViewClicked(v);
            }
        });
        // Looked up only for its click handler. A missing tvSkip still throws, even though nothing
        // is stored on the activity.
        view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onViewClicked'");
        tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DemoActivity target = this.target;
        // A second call throws because target was already nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvName = null;
        target.tvDescription = null;
        target.tvNavigate = null;

        // Removing the listeners drops their captured reference to the activity.
        tvNavigateView.setOnClickListener(null);
        tvNavigateView = null;
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
    }
}
