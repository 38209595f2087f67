package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a vertical axis and the room left above the highest value.
 */
public class YAxis extends AxisBase {

    private float mSpaceTop = 10f;

    /** Room above the highest value, in percent of the range. */
    public void setSpaceTop(final float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
