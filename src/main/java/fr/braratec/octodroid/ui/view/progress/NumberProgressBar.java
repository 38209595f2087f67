/*
 * Draws a thin progress line with its percentage label riding along it: the reached part on the
 * left, then the text, then a thinner unreached part up to the right edge. setProgress keeps
 * progress within 0..max and setMax clamps it again, and onMeasure takes its width from the parent
 * and its height from the taller of the text and the bar, plus padding.
 */
package fr.braratec.octodroid.ui.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A flat progress bar with its percentage written where the reached part ends.
 */
public class NumberProgressBar extends View {

    private final Paint reachedPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint      = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int max = 100;
    private int progress;
    private final float barHeight;
    private final float textOffset;

    public NumberProgressBar(@NonNull final Context context) {
        this(context, null);
    }

    public NumberProgressBar(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barHeight = dp(2f);
        textOffset = dp(3f);
        reachedPaint.setColor(Color.rgb(66, 145, 241));
        unreachedPaint.setColor(Color.rgb(204, 204, 204));
        textPaint.setColor(Color.rgb(66, 145, 241));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
    }

    private float dp(final float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setProgressColor(@ColorInt final int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    public void setTextColor(@ColorInt final int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Kept between 0 and max.
     */
    public void setProgress(final int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(final int max) {
        // A max of zero or less is ignored, so max stays positive for the division in onDraw.
        if (max > 0) {
            this.max = max;
            // Clamps the current progress to the new max; for example, 80 becomes 50 when max
            // drops to 50.
            setProgress(progress);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // resolveSize lets an exact or at-most height from the parent override the wanted height.
        final int wanted = (int) (Math.max(textPaint.descent() - textPaint.ascent(), barHeight) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull final Canvas canvas) {
        super.onDraw(canvas);
        // Integer division rounds down, so 2 of 3 shows 66%.
        final String text = (progress * 100 / max) + "%";
        final float textWidth = textPaint.measureText(text);
        final float left = getPaddingLeft();
        final float right = getWidth() - getPaddingRight();
        final float centerY = getHeight() / 2f;
        // The text width and its two gaps are taken out of the track, so at full progress the
        // label ends on the right edge; for example, a 200 px track, 30 px of text and 3 px gaps
        // leave 164 px, and 50 of 100 puts reachedEnd 82 px from the left.
        final float reachedEnd = left + (right - left - textWidth - 2 * textOffset) * progress / max;

        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - barHeight / 2, reachedEnd, centerY + barHeight / 2, reachedPaint);
        }
        final float textStart = reachedEnd + textOffset;
        // Shifting by half of ascent plus descent centres the text vertically on the bar.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        final float unreachedStart = textStart + textWidth + textOffset;
        if (unreachedStart < right) {
            // The unreached bar is half as thick as the reached one.
            canvas.drawRect(unreachedStart, centerY - barHeight / 4, right, centerY + barHeight / 4, unreachedPaint);
        }
    }
}
