package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the part of the chart's view where the data is drawn.
 */
public class ViewPortHandler {

    private final RectF mContent = new RectF();

    public void setChartDimens(final float width, final float height, final float left, final float top,
                               final float right, final float bottom) {
        mContent.set(left, top, width - right, height - bottom);
    }

    public RectF getContentRect() {
        return mContent;
    }
}
