package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): draws each line series of a LineChart (its line, its points and its values) inside the
 * chart's content area.
 */
public class LineChartRenderer {

    protected final LineChart mChart;

    protected final ChartAnimator mAnimator;

    protected final ViewPortHandler mViewPortHandler;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(final LineChart chart, final ChartAnimator animator, final ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Whether the values of the set are written beside its points. */
    protected boolean shouldDrawValues(final IDataSet set) {
        return set.isVisible() && set.isDrawValuesEnabled();
    }

    /**
     * Line, circles and values are all drawn here; MPAndroidChart draws circles and values in
     * separate passes.
     */
    public void drawData(final Canvas canvas) {
        final LineData data = mChart.getData();
        if (data == null) {
            return;
        }
        final float density = mChart.getResources().getDisplayMetrics().density;
        for (final LineDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            final int count = Math.max(1, Math.round(set.getEntryCount() * mAnimator.getPhaseX()));
            final Path path = new Path();
            float previousX = 0f;
            float previousY = 0f;
            for (int i = 0; i < count; i++) {
                final Entry entry = set.getEntryForIndex(i);
                final float x = mChart.toPixelX(entry.getX());
                final float y = mChart.toPixelY(entry.getY() * mAnimator.getPhaseY());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, previousY);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                    path.lineTo(x, y);
                } else {
                    // Both bezier modes share this midpoint curve; MPAndroidChart's cubic mode
                    // uses the set's intensity instead.
                    final float middle = (previousX + x) / 2f;
                    path.cubicTo(middle, previousY, middle, y, x, y);
                }
                previousX = x;
                previousY = y;
            }
            // Only the first colour is used; MPAndroidChart colours each segment when the set has
            // several.
            mLinePaint.setColor(set.getColor(0));
            mLinePaint.setStrokeWidth(set.getLineWidth() * density);
            mLinePaint.setPathEffect(set.getDashPathEffect());
            canvas.drawPath(path, mLinePaint);
            if (set.isDrawCirclesEnabled()) {
                mLinePaint.setPathEffect(null);
                for (int i = 0; i < count; i++) {
                    final Entry entry = set.getEntryForIndex(i);
                    // Fixed 3 dp radius at the unscaled y; MPAndroidChart uses the set's circle
                    // radius and the y phase.
                    canvas.drawCircle(mChart.toPixelX(entry.getX()), mChart.toPixelY(entry.getY()), 3f * density, mLinePaint);
                }
            }
            if (shouldDrawValues(set)) {
                final ValueFormatter formatter = data.getValueFormatter() != null ? data.getValueFormatter()
                        : mChart.getAxisLeft().getValueFormatter();
                mValuePaint.setColor(data.getValueTextColor());
                mValuePaint.setTextSize(data.getValueTextSize() * density);
                mValuePaint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < count; i++) {
                    final Entry entry = set.getEntryForIndex(i);
                    canvas.drawText(formatter.getFormattedValue(entry.getY()), mChart.toPixelX(entry.getX()),
                            mChart.toPixelY(entry.getY()) - 5f * density, mValuePaint);
                }
            }
        }
    }
}
