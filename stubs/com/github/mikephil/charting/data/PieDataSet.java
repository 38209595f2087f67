package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the slices of a pie.
 */
public class PieDataSet extends DataSet<PieEntry> {

    public PieDataSet(final List<PieEntry> entries, final String label) {
        super(entries, label);
    }

    /** The sum of the slices' values. */
    public float getValueSum() {
        float sum = 0f;
        for (final PieEntry entry : mEntries) {
            sum += entry.getValue();
        }
        return sum;
    }
}
