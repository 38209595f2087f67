package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served here): a view that keeps its data and draws it plainly; with no data it says so.
 */
public abstract class Chart<T extends ChartData<?>> extends View {

    protected T mData;

    private final Description mDescription = new Description();

    /**
     * Kept only for its settings: nothing here draws a legend, whereas MPAndroidChart draws an
     * enabled legend, the default, next to the chart.
     */
    private final Legend mLegend = new Legend();

    private final ChartAnimator mAnimator = new ChartAnimator();

    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(final Context context) {
        super(context);
    }

    public Chart(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(final T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Takes in the data's changes (bounds computed again). */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    protected float dp(final float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h, getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12f));
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            // Wrapped to the view's width, centred in it.
            final String text = "No chart data available.";
            // MPAndroidChart draws the no-data text as one unwrapped line centred on the view
            // rather than wrapping it.
            final StaticLayout layout = StaticLayout.Builder.obtain(text, 0, text.length(), new TextPaint(mTextPaint),
                    Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight())).setAlignment(Layout.Alignment.ALIGN_CENTER).build();
            canvas.save();
            canvas.translate(getPaddingLeft(), (getHeight() - layout.getHeight()) / 2f);
            layout.draw(canvas);
            canvas.restore();
            return;
        }
        drawData(canvas);
        if (mDescription.isEnabled()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4f),
                    getHeight() - getPaddingBottom() - dp(4f), mTextPaint);
        }
    }

    protected abstract void drawData(Canvas canvas);
}
