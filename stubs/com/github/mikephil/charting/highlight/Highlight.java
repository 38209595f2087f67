package com.github.mikephil.charting.highlight;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): which entry of which data set is highlighted.
 */
public class Highlight {

    private final float mX;

    private final int mDataSetIndex;

    private final int mStackIndex;

    public Highlight(final float x, final int dataSetIndex, final int stackIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
        mStackIndex = stackIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getStackIndex() {
        return mStackIndex;
    }
}
