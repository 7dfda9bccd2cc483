/*
 * setSegments swaps in a new segment list and requests a redraw. onDraw then walks that list in
 * order and fills the full view height for each segment.
 */
package com.lorsaria.savespacememorycleaner.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/** A bar of coloured segments drawn side by side, each as wide as its percent of the bar. */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Empty until setSegments is called, so nothing is drawn before then.
     */
    private ArrayList<ProgressSegment> segments = new ArrayList<>();

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSegments(ArrayList<ProgressSegment> segments) {
        this.segments = segments;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = 0;
        for (ProgressSegment segment : segments) {
            // Width is a percent of the current view width: 25 on a 400 px view gives 100 px.
            // Segments are not scaled, so percents that sum past 100 run beyond the right edge.
            float width = getWidth() * segment.percent / 100f;
            paint.setColor(ContextCompat.getColor(getContext(), segment.colorRes));
            canvas.drawRect(left, 0, left + width, getHeight(), paint);
            left += width;
        }
    }
}
