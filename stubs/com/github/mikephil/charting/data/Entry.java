package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): one point of a data set, its x and y and an optional object carried with it.
 */
public class Entry {

    private float mX;

    private float mY;

    private Object mData;

    public Entry(final float x, final float y) {
        mX = x;
        mY = y;
    }

    public Entry(final float x, final float y, final Object data) {
        this(x, y);
        mData = data;
    }

    public float getX() {
        return mX;
    }

    public void setX(final float x) {
        mX = x;
    }

    public float getY() {
        return mY;
    }

    public void setY(final float y) {
        mY = y;
    }

    public Object getData() {
        return mData;
    }

    @Override
    public String toString() {
        return "Entry, x: " + mX + " y: " + mY;
    }
}
