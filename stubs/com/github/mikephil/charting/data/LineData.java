package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the line series of a line chart.
 */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
    }
}
