/*
 * Draws pulsing circles while a ValueAnimator runs: start loops a linear 0 to 1 value every 2400
 * ms, stores it as the phase and redraws. onDraw draws three filled circles a third of a cycle
 * apart, each growing from the centre and fading as it grows. stop cancels and drops the animator,
 * which ends drawing and makes isStarted false; leaving the window calls stop.
 */
package fr.braratec.octodroid.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Circles growing from the centre and fading out while a search runs (start / stop).
 */
public class PulseView extends View {

    private static final int  PULSE_COUNT = 3;
    private static final long DURATION_MS = 2400;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @ColorInt
    private int color = Color.GRAY;
    /**
     * Written by the animator on each frame and read in onDraw.
     */
    private float phase;
    @Nullable
    private ValueAnimator animator;

    public PulseView(@NonNull final Context context) {
        this(context, null);
    }

    public PulseView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PulseView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt final int color) {
        this.color = color;
        invalidate();
    }

    public void start() {
        // A running animation is kept rather than restarted.
        if (animator != null && animator.isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            // Nulling the animator is what stops onDraw from drawing and makes isStarted return
            // false.
            animator = null;
        }
        phase = 0f;
        invalidate();
    }

    public boolean isStarted() {
        return animator != null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator from invalidating a view no longer on screen.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) return;
        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        // The largest circle fits the smaller half of the view; padding is not taken off.
        final float maxRadius = Math.min(cx, cy);
        for (int i = 0; i < PULSE_COUNT; i++) {
            // Circles are a third of a cycle apart: at phase 0.5 the fractions are 0.5, 0.833 and
            // (0.5 + 0.667) % 1 = 0.167.
            final float fraction = (phase + (float) i / PULSE_COUNT) % 1f;
            // setColor replaces the alpha too, so the colour is set before the alpha at each
            // circle.
            paint.setColor(color);
            // Fades as it grows: fraction 0.5 gives alpha 127, a full-size circle is invisible.
            paint.setAlpha((int) (255 * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, paint);
        }
    }
}
