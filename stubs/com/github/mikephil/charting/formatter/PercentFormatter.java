package com.github.mikephil.charting.formatter;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a value written as a percentage with one decimal.
 */
public class PercentFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(final float value) {
        return String.format(Locale.getDefault(), "%.1f %%", value);
    }
}
