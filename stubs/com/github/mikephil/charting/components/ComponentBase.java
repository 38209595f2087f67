package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a part of a chart that can be hidden, with the style of its text.
 */
public abstract class ComponentBase {

    private boolean mEnabled = true;

    private int mTextColor = Color.BLACK;

    private float mTextSize = 10f;

    private Typeface mTypeface;

    public void setEnabled(final boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(final int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Size in dp, kept between 6 and 24. */
    public void setTextSize(final float size) {
        mTextSize = Math.max(6f, Math.min(24f, size));
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTypeface(final Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
