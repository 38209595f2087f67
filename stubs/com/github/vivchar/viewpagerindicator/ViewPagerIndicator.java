package com.github.vivchar.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the view-pager indicator library com.github.vivchar.viewpagerindicator (not served
 * here): one dot a page of the ViewPager it is set up with, the current page's dot filled; it
 * follows page changes and the adapter's count.
 */
public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final float mRadius;

    private final float mSpacing;

    private ViewPager mPager;

    private int mCount;

    private int mSelected;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            update();
        }
    };

    public ViewPagerIndicator(final Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Here attrs only goes on to View, so the dots' radius (4 dp), spacing (8 dp) and colour
        // are fixed below, unlike the library, whose indicator can be styled through XML
        // attributes in the layout.
        final float density = getResources().getDisplayMetrics().density;
        mRadius = 4f * density;
        mSpacing = 8f * density;
        mPaint.setColor(0xFF1E6FB8);
    }

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(final int position) {
            mSelected = position;
            invalidate();
        }
    };

    private final ViewPager.OnAdapterChangeListener mAdapterListener = (viewPager, oldAdapter, newAdapter) -> {
        if (oldAdapter != null) {
            oldAdapter.unregisterDataSetObserver(mObserver);
        }
        if (newAdapter != null) {
            newAdapter.registerDataSetObserver(mObserver);
        }
        mAdapter = newAdapter;
        update();
    };

    private PagerAdapter mAdapter;

    /** May be called again (with the same pager or another): the earlier set-up is undone first. */
    public void setupWithViewPager(final ViewPager pager) {
        if (mPager != null) {
            mPager.removeOnPageChangeListener(mPageListener);
            mPager.removeOnAdapterChangeListener(mAdapterListener);
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mPager = pager;
        mAdapter = pager.getAdapter();
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        pager.addOnPageChangeListener(mPageListener);
        pager.addOnAdapterChangeListener(mAdapterListener);
        update();
    }

    private void update() {
        final PagerAdapter adapter = mPager != null ? mPager.getAdapter() : null;
        mCount = adapter != null ? adapter.getCount() : 0;
        mSelected = mPager != null ? mPager.getCurrentItem() : 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final float width = mCount > 0 ? mCount * 2f * mRadius + (mCount - 1) * mSpacing : 0f;
        setMeasuredDimension(resolveSize(Math.round(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(Math.round(2f * mRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            final float cx = getPaddingLeft() + mRadius + i * (2f * mRadius + mSpacing);
            mPaint.setStyle(i == mSelected ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
