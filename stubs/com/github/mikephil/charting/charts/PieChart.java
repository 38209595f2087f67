package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a pie of its one data set's slices, each the share of its value in the sum, with an
 * optional hole, the slices' values (as percentages when asked) and labels, and one slice drawn
 * out when highlighted.
 */
public class PieChart extends Chart<PieData> {

    private boolean mDrawCenterText = true;

    private boolean mDrawEntryLabels = true;

    private boolean mDrawHole = true;

    private boolean mDrawSlicesUnderHole;

    private boolean mUsePercentValues;

    private int mEntryLabelColor = Color.WHITE;

    private Typeface mEntryLabelTypeface;

    private int mHoleColor = Color.WHITE;

    private Highlight mHighlight;

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(final Context context) {
        super(context);
    }

    public PieChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawCenterText(final boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawEntryLabels(final boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setDrawHoleEnabled(final boolean enabled) {
        mDrawHole = enabled;
    }

    public void setDrawSlicesUnderHole(final boolean enabled) {
        mDrawSlicesUnderHole = enabled;
    }

    public void setUsePercentValues(final boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setEntryLabelColor(final int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTypeface(final Typeface typeface) {
        mEntryLabelTypeface = typeface;
    }

    public void setHoleColor(final int color) {
        mHoleColor = color;
    }

    /** Highlights the slice at the highlight's x index, or none for null. */
    public void highlightValue(final Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    @Override
    protected void drawData(final Canvas canvas) {
        final PieDataSet set = mData.getDataSet();
        final float sum = set != null ? set.getValueSum() : 0f;
        if (set == null || sum <= 0f) {
            return;
        }
        final float width = getWidth() - getPaddingLeft() - getPaddingRight();
        final float height = getHeight() - getPaddingTop() - getPaddingBottom();
        final float radius = Math.min(width, height) / 2f - dp(8f);
        if (radius <= 0f) {
            return;
        }
        final float cx = getPaddingLeft() + width / 2f;
        final float cy = getPaddingTop() + height / 2f;
        final ValueFormatter formatter = mData.getValueFormatter() != null ? mData.getValueFormatter()
                : new ValueFormatter() { };
        final int highlighted = mHighlight != null ? Math.round(mHighlight.getX()) : -1;
        final float holeRadius = mDrawHole ? radius * 0.5f : 0f;
        float angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            final PieEntry entry = set.getEntryForIndex(i);
            final float sweep = 360f * entry.getValue() / sum;
            final double middle = Math.toRadians(angle + sweep / 2f);
            final float shift = i == highlighted ? dp(6f) : 0f;
            final float sx = cx + (float) Math.cos(middle) * shift;
            final float sy = cy + (float) Math.sin(middle) * shift;
            mSlicePaint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(sx - radius, sy - radius, sx + radius, sy + radius), angle, sweep, true, mSlicePaint);
            if (set.isDrawValuesEnabled() || mDrawEntryLabels) {
                final float textRadius = holeRadius + (radius - holeRadius) / 2f;
                final float tx = sx + (float) Math.cos(middle) * textRadius;
                final float ty = sy + (float) Math.sin(middle) * textRadius;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                if (set.isDrawValuesEnabled()) {
                    final float value = mUsePercentValues ? entry.getValue() / sum * 100f : entry.getValue();
                    mTextPaint.setColor(mData.getValueTextColor());
                    mTextPaint.setTextSize(dp(mData.getValueTextSize()));
                    mTextPaint.setTypeface(null);
                    canvas.drawText(formatter.getFormattedValue(value), tx, ty, mTextPaint);
                }
                if (mDrawEntryLabels && entry.getLabel() != null) {
                    mTextPaint.setColor(mEntryLabelColor);
                    mTextPaint.setTypeface(mEntryLabelTypeface);
                    canvas.drawText(entry.getLabel(), tx, ty + mTextPaint.getTextSize(), mTextPaint);
                }
            }
            angle += sweep;
        }
        if (mDrawHole && !mDrawSlicesUnderHole) {
            mSlicePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
        } else if (mDrawHole) {
            mSlicePaint.setColor(mHoleColor);
            mSlicePaint.setAlpha(200);
            canvas.drawCircle(cx, cy, holeRadius, mSlicePaint);
            mSlicePaint.setAlpha(255);
        }
        // The centre shows the data set's label here; MPAndroidChart shows the text given to
        // setCenterText instead, which this stub doesn't offer.
        if (mDrawCenterText && set.getLabel() != null && !set.getLabel().isEmpty()) {
            mTextPaint.setColor(mEntryLabelColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(set.getLabel(), cx, cy, mTextPaint);
        }
    }
}
