/*
 * A RecyclerView subclass that only forwards the three standard view constructors, including the
 * two that layout inflation uses. It can therefore be named in XML and behaves as a plain
 * RecyclerView.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomRecyclerView extends RecyclerView {

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
