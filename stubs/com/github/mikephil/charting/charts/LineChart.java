package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.renderer.LineChartRenderer;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a line chart; the x range is the data's, the y range starts at the left axis' minimum
 * (or the lowest value) and leaves the axis' top space above the highest value. It draws the grid,
 * the axis labels through their formatters, then the series through its renderer.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();

    private final YAxis mAxisLeft = new YAxis();

    /**
     * Kept only for its settings: no code here draws this axis or scales by it, whereas
     * MPAndroidChart draws an enabled right axis, the default, with its own labels.
     */
    private final YAxis mAxisRight = new YAxis();

    private LineChartRenderer mRenderer;

    private final RectF mContent = new RectF();

    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mXMin;

    private float mXMax;

    private float mYMin;

    private float mYMax;

    public LineChart(final Context context) {
        super(context);
        mRenderer = new LineChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    public LineChart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    public LineChart(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        mRenderer = new LineChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setRenderer(final LineChartRenderer renderer) {
        if (renderer != null) {
            mRenderer = renderer;
        }
    }

    public LineChartRenderer getRenderer() {
        return mRenderer;
    }

    /** The view x of a data x (valid while drawing). */
    public float toPixelX(final float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    /** The view y of a data y (valid while drawing). */
    public float toPixelY(final float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void drawData(final Canvas canvas) {
        final LineData data = mData;
        mXMin = data.getXMin();
        mXMax = data.getXMax();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        // Without a custom minimum the axis starts exactly at the lowest value; MPAndroidChart
        // also leaves the axis' space-bottom percentage below it, and widens a zero range by one
        // on each side instead of keeping the minimum and raising only the top.
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : data.getYMin();
        final float top = Math.max(data.getYMax(), mYMin + 1f);
        mYMax = top + (top - mYMin) * mAxisLeft.getSpaceTop() / 100f;

        final RectF area = getViewPortHandler().getContentRect();
        mContent.set(area);
        if (mContent.isEmpty()) {
            mContent.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        final boolean leftLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        final boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        mTextPaint.setTypeface(mAxisLeft.getTypeface());
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        if (leftLabels) {
            // Room for the widest of the labels drawn, and above the top one (its baseline a third of its size under its line).
            mContent.left += widestLabel(mAxisLeft, mYMin, mYMax) + dp(6f);
            mContent.top += Math.max(0f, -mTextPaint.ascent() - dp(mAxisLeft.getTextSize()) / 3f);
        }
        if (xLabels) {
            // Room on the right for half of a label centred on the plot's right edge.
            mTextPaint.setTypeface(mXAxis.getTypeface());
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mContent.right -= widestLabel(mXAxis, mXMin, mXMax) / 2f;
            final float room = dp(mXAxis.getTextSize()) + dp(6f);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP) {
                mContent.top += room;
            } else {
                mContent.bottom -= room;
            }
        }
        if (mContent.width() <= 0f || mContent.height() <= 0f) {
            return;
        }
        drawAxis(canvas, mAxisLeft, false, leftLabels);
        drawAxis(canvas, mXAxis, true, xLabels);
        mRenderer.drawData(canvas);
    }

    /** The width of the widest of the axis' labels drawn, in the text paint as it is set. */
    private float widestLabel(final AxisBase axis, final float min, final float max) {
        final float step = labelStep(axis, min, max);
        float widest = 0f;
        for (int i = 0; i < axis.getLabelCount() && min + i * step <= max + step / 1000f; i++) {
            widest = Math.max(widest, mTextPaint.measureText(axis.getValueFormatter().getFormattedValue(min + i * step)));
        }
        return widest;
    }

    private static float labelStep(final AxisBase axis, final float min, final float max) {
        // Labels are spaced evenly from the axis minimum by range/(labelCount-1), e.g. 0 to 10
        // with 6 labels gives a step of 2 and labels 0, 2 ... 10; MPAndroidChart instead rounds
        // the interval to a round number and starts at a multiple of it, unless labels are forced.
        final float step = (max - min) / (axis.getLabelCount() - 1);
        return axis.isForceLabelsEnabled() ? step : Math.max(step, axis.getGranularity());
    }

    private void drawAxis(final Canvas canvas, final AxisBase axis, final boolean horizontal, final boolean labels) {
        if (!axis.isEnabled()) {
            return;
        }
        final float min = horizontal ? mXMin : mYMin;
        final float max = horizontal ? mXMax : mYMax;
        final int count = axis.getLabelCount();
        final float step = labelStep(axis, min, max);
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTypeface(axis.getTypeface());
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setTextAlign(horizontal ? Paint.Align.CENTER : Paint.Align.RIGHT);
        mGridPaint.setColor(axis.getGridColor());
        mGridPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
        float labelEnd = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < count; i++) {
            final float value = min + i * step;
            if (value > max + step / 1000f) {
                break;
            }
            if (horizontal) {
                final float x = toPixelX(value);
                if (axis.isDrawGridLinesEnabled() && axis.getGridLineWidth() > 0f) {
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mGridPaint);
                }
                final String text = labels ? axis.getValueFormatter().getFormattedValue(value) : "";
                final float half = mTextPaint.measureText(text) / 2f;
                // A label that would overlap the one drawn before it is left out.
                if (!text.isEmpty() && x - half >= labelEnd) {
                    final float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                            ? mContent.top - dp(4f) : mContent.bottom + dp(axis.getTextSize()) + dp(2f);
                    canvas.drawText(text, x, y, mTextPaint);
                    labelEnd = x + half + dp(4f);
                }
            } else {
                final float y = toPixelY(value);
                if (axis.isDrawGridLinesEnabled() && axis.getGridLineWidth() > 0f) {
                    canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
                }
                if (labels) {
                    canvas.drawText(axis.getValueFormatter().getFormattedValue(value), mContent.left - dp(3f),
                            y + dp(axis.getTextSize()) / 3f, mTextPaint);
                }
            }
        }
        if (axis.getAxisLineWidth() > 0f) {
            mGridPaint.setColor(axis.getAxisLineColor());
            mGridPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
            if (horizontal) {
                canvas.drawLine(mContent.left, mContent.bottom, mContent.right, mContent.bottom, mGridPaint);
            } else {
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mGridPaint);
            }
        }
    }
}
