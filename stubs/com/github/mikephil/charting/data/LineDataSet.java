package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a series drawn as a line.
 */
public class LineDataSet extends DataSet<Entry> {

    /** How the line joins its points. */
    public enum Mode {
        LINEAR,
        STEPPED,
        CUBIC_BEZIER,
        HORIZONTAL_BEZIER
    }

    private float mLineWidth = 1f;

    private Mode mMode = Mode.LINEAR;

    private DashPathEffect mDashPathEffect;

    private boolean mDrawCircles = true;

    private boolean mDrawHorizontalHighlight = true;

    private boolean mDrawVerticalHighlight = true;

    public LineDataSet(final List<Entry> entries, final String label) {
        super(entries, label);
    }

    public void setLineWidth(final float width) {
        // Kept in dp (the renderer scales it by density); MPAndroidChart converts the clamped
        // width to pixels here.
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setMode(final Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void enableDashedLine(final float lineLength, final float spaceLength, final float phase) {
        mDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffect() {
        return mDashPathEffect;
    }

    public void setDrawCircles(final boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawHorizontalHighlightIndicator(final boolean enabled) {
        mDrawHorizontalHighlight = enabled;
    }

    public void setDrawVerticalHighlightIndicator(final boolean enabled) {
        mDrawVerticalHighlight = enabled;
    }

    public boolean isHighlightIndicatorDrawn() {
        return mDrawHorizontalHighlight || mDrawVerticalHighlight;
    }
}
