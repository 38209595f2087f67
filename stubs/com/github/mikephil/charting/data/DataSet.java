package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): the entries of one series with its label and colours; its bounds follow each change.
 */
public abstract class DataSet<T extends Entry> implements IDataSet<T> {

    protected final List<T> mEntries;

    private final String mLabel;

    private final List<Integer> mColors = new ArrayList<>();

    private boolean mVisible = true;

    private boolean mDrawValues = true;

    private float mYMin;

    private float mYMax;

    private float mXMin;

    private float mXMax;

    protected DataSet(final List<T> entries, final String label) {
        mEntries = entries != null ? entries : new ArrayList<>();
        mLabel = label;
        mColors.add(Color.rgb(140, 234, 255));
        calcMinMax();
    }

    public void calcMinMax() {
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        for (final T entry : mEntries) {
            mYMin = Math.min(mYMin, entry.getY());
            mYMax = Math.max(mYMax, entry.getY());
            mXMin = Math.min(mXMin, entry.getX());
            mXMax = Math.max(mXMax, entry.getX());
        }
    }

    public boolean addEntry(final T entry) {
        if (entry == null) {
            return false;
        }
        mEntries.add(entry);
        calcMinMax();
        return true;
    }

    public boolean removeFirst() {
        if (mEntries.isEmpty()) {
            return false;
        }
        mEntries.remove(0);
        calcMinMax();
        return true;
    }

    @Override
    public int getEntryCount() {
        return mEntries.size();
    }

    @Override
    public T getEntryForIndex(final int index) {
        return mEntries.get(index);
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    public void setColor(final int color) {
        mColors.clear();
        mColors.add(color);
    }

    /** Colours given as resource ids, resolved with the context. */
    public void setColors(final int[] colorResourceIds, final Context context) {
        mColors.clear();
        for (final int id : colorResourceIds) {
            mColors.add(ContextCompat.getColor(context, id));
        }
    }

    @Override
    public int getColor(final int index) {
        return mColors.get(index % mColors.size());
    }

    public void setVisible(final boolean visible) {
        mVisible = visible;
    }

    @Override
    public boolean isVisible() {
        return mVisible;
    }

    public void setDrawValues(final boolean enabled) {
        mDrawValues = enabled;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    @Override
    public float getYMin() {
        return mYMin;
    }

    @Override
    public float getYMax() {
        return mYMax;
    }

    @Override
    public float getXMin() {
        return mXMin;
    }

    @Override
    public float getXMax() {
        return mXMax;
    }
}
