package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): an axis, its labels (how many, how far apart, how written) and its lines.
 */
public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter;

    private float mGranularity = 1f;

    private int mLabelCount = 6;

    private boolean mForceLabels;

    private float mGridLineWidth = 1f;

    private float mAxisLineWidth = 1f;

    private int mGridColor = Color.GRAY;

    private int mAxisLineColor = Color.GRAY;

    private boolean mDrawLabels = true;

    private boolean mDrawGridLines = true;

    private boolean mCustomAxisMin;

    private float mAxisMinimum;

    public void setValueFormatter(final ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter set, or one writing the value with as many decimals as the granularity needs. */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter != null) {
            return mValueFormatter;
        }
        // Made on each call, not kept: whole numbers for a granularity of 1 or more, else one
        // decimal; MPAndroidChart keeps its default formatter and takes decimals from the computed
        // label interval.
        return new ValueFormatter() {
            @Override
            public String getFormattedValue(final float value) {
                return mGranularity >= 1f ? String.valueOf(Math.round(value)) : super.getFormattedValue(value);
            }
        };
    }

    public void setGranularity(final float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    /** Between 2 and 25 labels; forced ones fall evenly from the first value to the last. */
    public void setLabelCount(final int count, final boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public boolean isForceLabelsEnabled() {
        return mForceLabels;
    }

    /**
     * Both line widths are kept as given; MPAndroidChart converts them from dp to pixels.
     */
    public void setGridLineWidth(final float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setAxisLineWidth(final float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setGridColor(final int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setAxisLineColor(final int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setDrawLabels(final boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLines(final boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setAxisMinimum(final float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
