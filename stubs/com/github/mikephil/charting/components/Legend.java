package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the key of the data sets' colours and labels.
 */
public class Legend extends ComponentBase {
}
