package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the text written in a corner of the chart.
 */
public class Description extends ComponentBase {

    private String mText = "Description Label";

    public void setText(final String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
