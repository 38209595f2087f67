package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): one slice of a pie, its value and label.
 */
public class PieEntry extends Entry {

    private final String mLabel;

    public PieEntry(final float value, final String label) {
        super(0f, value);
        mLabel = label;
    }

    public float getValue() {
        return getY();
    }

    public String getLabel() {
        return mLabel;
    }
}
