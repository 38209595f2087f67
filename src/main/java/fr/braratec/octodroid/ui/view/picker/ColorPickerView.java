/*
 * Lets the user pick an HSV colour by dragging in a saturation/value square or in a hue bar beside
 * it, and keeps the current colour as separate hue, saturation, value and alpha fields.
 * onSizeChanged lays out both rectangles inside the padding, onDraw paints them from those fields
 * and marks the current values, and onTouchEvent records which rectangle a gesture began in so
 * that pick can turn each touch position into new field values, tell the listener and redraw.
 * setColor goes the other way, splitting a colour int into the fields.
 */
package fr.braratec.octodroid.ui.view.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An HSV colour picker: a saturation / value square with a hue bar on its right. The listener is
 * told each colour the user picks.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(@ColorInt int color);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tracker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF satValRect = new RectF();
    private final RectF hueRect = new RectF();
    private final float spacing;
    private final float hueWidth;

    private float hue = 0f;
    private float sat = 0f;
    private float val = 1f;
    /**
     * HSV has no alpha, so it is kept apart and recombined in getColor; touches never change it,
     * so a picked colour keeps the alpha of the last setColor.
     */
    private int alpha = 0xff;

    @Nullable
    private OnColorChangedListener listener;
    /**
     * The rectangle the current gesture started in, compared by identity in pick; it is null
     * between gestures, and a move with no accepted down is refused.
     */
    @Nullable
    private RectF touched;

    public ColorPickerView(@NonNull final Context context) {
        this(context, null);
    }

    public ColorPickerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = dp(10f);
        hueWidth = dp(30f);
        tracker.setStyle(Paint.Style.STROKE);
        tracker.setStrokeWidth(dp(2f));
        tracker.setColor(Color.WHITE);
    }

    private float dp(final float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnColorChangedListener(@Nullable final OnColorChangedListener listener) {
        this.listener = listener;
    }

    @ColorInt
    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, sat, val});
    }

    public void setColor(@ColorInt final int color) {
        setColor(color, false);
    }

    /**
     * With callback false the listener is not told, so setting a colour from code does not echo
     * back to it.
     */
    public void setColor(@ColorInt final int color, final boolean callback) {
        final float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        alpha = Color.alpha(color);
        hue = hsv[0];
        sat = hsv[1];
        val = hsv[2];
        if (callback && listener != null) listener.onColorChanged(getColor());
        invalidate();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        final float left = getPaddingLeft();
        final float top = getPaddingTop();
        final float right = w - getPaddingRight();
        final float bottom = h - getPaddingBottom();
        hueRect.set(right - hueWidth, top, right, bottom);
        // Math.max stops the square's right edge from passing its left edge when the view is
        // narrower than the hue bar plus spacing; for example, 60 px wide with a 60 px bar and 20
        // px spacing gives 60 - 80 = -20, so the width becomes 0 and onDraw draws nothing.
        satValRect.set(left, top, Math.max(left, right - hueWidth - spacing), bottom);
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        if (satValRect.width() <= 0 || satValRect.height() <= 0) return;

        final Shader valShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.left, satValRect.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        final Shader satShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.right, satValRect.top,
                Color.WHITE, Color.HSVToColor(new float[]{hue, 1f, 1f}), Shader.TileMode.CLAMP);
        // A vertical white-to-black gradient multiplied by a horizontal white-to-hue gradient
        // gives white at the top left, the pure hue at the top right and black along the bottom,
        // so value falls downward and saturation grows to the right, as the tracker in the next
        // lines assumes.
        paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(satValRect, paint);

        final int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            // Seven stops from 360 down to 0 in 60-degree steps put red at both ends, with hue 360
            // at the top, the same mapping used for the marker below and in pick.
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        paint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom, hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueRect, paint);
        paint.setShader(null);

        final float x = satValRect.left + sat * satValRect.width();
        final float y = satValRect.top + (1f - val) * satValRect.height();
        canvas.drawCircle(x, y, dp(6f), tracker);
        // For example, hue 90 on a 300 px bar gives 1 - 0.25 = 0.75, so the marker sits 225 px
        // below the top.
        final float hueY = hueRect.top + (1f - hue / 360f) * hueRect.height();
        canvas.drawRect(hueRect.left, hueY - dp(2f), hueRect.right, hueY + dp(2f), tracker);
    }

    @Override
    public boolean onTouchEvent(@NonNull final MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A down outside both rectangles returns false, so this view gets no more events
                // for that gesture; otherwise the parent is kept from intercepting, so a scrolling
                // container cannot take over the drag.
                touched = hueRect.contains(x, y) ? hueRect : satValRect.contains(x, y) ? satValRect : null;
                if (touched == null) return false;
                getParent().requestDisallowInterceptTouchEvent(true);
                // Fall through: the first touch picks too.
            case MotionEvent.ACTION_MOVE:
                if (touched == null) return false;
                pick(x, y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touched = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void pick(final float x, final float y) {
        if (touched == hueRect) {
            // Clamping pins a drag past either end of the bar to hue 360 (above) or 0 (below).
            final float fraction = clamp((y - hueRect.top) / hueRect.height());
            hue = 360f - fraction * 360f;
        } else {
            sat = clamp((x - satValRect.left) / satValRect.width());
            // Inverted because the top of the square is full value.
            val = 1f - clamp((y - satValRect.top) / satValRect.height());
        }
        // The listener is called on every down and move step, not only when the finger lifts.
        if (listener != null) listener.onColorChanged(getColor());
        invalidate();
    }

    private static float clamp(final float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}
