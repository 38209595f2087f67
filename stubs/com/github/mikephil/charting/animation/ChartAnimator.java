package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): how far the chart's drawing has come, from 0 to 1 on each axis; a chart that isn't
 * animated is drawn whole.
 */
public class ChartAnimator {

    private float mPhaseX = 1f;

    private float mPhaseY = 1f;

    public float getPhaseX() {
        return mPhaseX;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseX(final float phase) {
        mPhaseX = Math.max(0f, Math.min(1f, phase));
    }

    public void setPhaseY(final float phase) {
        mPhaseY = Math.max(0f, Math.min(1f, phase));
    }
}
