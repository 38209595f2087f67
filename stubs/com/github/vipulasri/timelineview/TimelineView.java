package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the timeline view library com.github.vipulasri.timelineview (not served here): one
 * row of a vertical timeline, a marker with the line coming from the row above (unless first) and
 * going to the row below (unless last).
 */
public class TimelineView extends View {

    /** A row between two others. */
    public static final int NORMAL = 0;

    /** The first row of several. */
    public static final int START = 1;

    /** The last row of several. */
    public static final int END = 2;

    /** The only row. */
    public static final int ONLYONE = 3;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable mMarker;

    private boolean mDrawStartLine = true;

    private boolean mDrawEndLine = true;

    public TimelineView(final Context context) {
        this(context, null);
    }

    public TimelineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /** The kind of row at the position of a list of the given size. */
    public static int getTimeLineViewType(final int position, final int totalSize) {
        if (totalSize == 1) {
            return ONLYONE;
        }
        if (position == 0) {
            return START;
        }
        if (position == totalSize - 1) {
            return END;
        }
        return NORMAL;
    }

    /** Shows the lines that the kind of row has. */
    public void initLine(final int viewType) {
        mDrawStartLine = viewType == NORMAL || viewType == END;
        mDrawEndLine = viewType == NORMAL || viewType == START;
        invalidate();
    }

    public void setMarker(final Drawable marker) {
        mMarker = marker;
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int size = Math.round(24f * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();
        final int side = Math.min(width, height);
        final int left = getPaddingLeft() + (width - side) / 2;
        final int top = getPaddingTop() + (height - side) / 2;
        final float cx = getPaddingLeft() + width / 2f;
        if (mDrawStartLine) {
            canvas.drawLine(cx, 0f, cx, top, mLinePaint);
        }
        if (mDrawEndLine) {
            canvas.drawLine(cx, top + side, cx, getHeight(), mLinePaint);
        }
        if (mMarker != null) {
            mMarker.setBounds(left, top, left + side, top + side);
            mMarker.draw(canvas);
        } else {
            canvas.drawCircle(cx, top + side / 2f, side / 2f, mLinePaint);
        }
    }
}
