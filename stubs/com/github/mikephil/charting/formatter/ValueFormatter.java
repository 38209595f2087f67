package com.github.mikephil.charting.formatter;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): turns a value (an axis label or an entry's value) into the text drawn for it.
 */
public abstract class ValueFormatter {

    /** One decimal by default. */
    public String getFormattedValue(final float value) {
        return String.format(Locale.getDefault(), "%.1f", value);
    }
}
