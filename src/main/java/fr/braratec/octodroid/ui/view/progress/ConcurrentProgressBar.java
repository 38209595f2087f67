/*
 * Draws a horizontal bar split into a success part and a failure part, each as wide as its share
 * of the two counts. Every constructor calls initPaints, which builds four paints once from fixed
 * and theme-dependent colours. setSuccess and setFailure store a count and call invalidate, so
 * onDraw repaints with the new split. When both counts are zero, the bar shows a single empty
 * colour instead of the split.
 */
package fr.braratec.octodroid.ui.view.progress;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

public class ConcurrentProgressBar extends View
{
    public Paint successPaint;
    public Paint failurePaint;
    public Paint backgroundPaint;
    public Paint emptyPaint;

    /**
     * These are public, so assigning them directly skips the invalidate that the setters do, and
     * the bar is not redrawn until something else triggers a draw.
     */
    public int successCount;
    public int failureCount;

    public ConcurrentProgressBar(Context context)
    {
        super(context);
        initPaints();
    }

    public ConcurrentProgressBar(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        initPaints();
    }

    public ConcurrentProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @TargetApi(21)
    public ConcurrentProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaints();
    }

    /**
     * The colours are resolved once, using the theme index read at this moment. A later theme
     * change leaves the paints unchanged unless this method is called again.
     */
    public final void initPaints()
    {
        final int SUCCESS_COLOR          = ContextCompat.getColor(getContext(), R.color.default_color_green);
        final int FAILURE_COLOR          = ContextCompat.getColor(getContext(), R.color.default_color_red);
        final int LIGHTLY_WHITE_100_PRCT = ThemeManager.getColorEquivalence(getContext(), R.color.background, AppConfig.getThemeIndex());
        final int WHITE_100_PRCT         = ThemeManager.getColorEquivalence(getContext(), R.color.white_100_prct, AppConfig.getThemeIndex());

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(WHITE_100_PRCT);
        backgroundPaint.setStrokeWidth(0.0f);

        emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        emptyPaint.setColor(LIGHTLY_WHITE_100_PRCT);

        successPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        successPaint.setColor(SUCCESS_COLOR);

        failurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        failurePaint.setColor(FAILURE_COLOR);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Both offsets are zero, so every rectangle spans the full view. They remain in each
        // formula below as insets.
        float leftOffset  = 0.0f;
        float rightOffset = 0.0f;

        int width = getWidth();
        int successW;
        int failureW;
        int height = getHeight();

        // Empty our canvas to set the background
        canvas.drawRect(
                (float) 0,
                (float) 0,
                (float) width,
                (float) height,
                backgroundPaint);

        // With both counts at zero, the share formula below would divide by zero. The empty colour
        // is painted instead.
        if (successCount == 0 && failureCount == 0)
        {
            // Draw the empty state over the whole canvas
            canvas.drawRect(
                    leftOffset,
                    (float) 0,
                    (float) (width - rightOffset),
                    (float) (height - rightOffset),
                    emptyPaint);
        }
        else
        {
            float canvasRatioW = (float) (width - (leftOffset + rightOffset));

            // Widths are truncated to whole pixels. For example, a width of 300 with 2 successes
            // and 1 failure gives 200 and 100. A width of 100 with 1 success and 2 failures gives
            // 33 and 66, ending at 99 and leaving one column of background showing on the right.
            successW = (int)((canvasRatioW * this.successCount) / (this.successCount + this.failureCount)) + (int)leftOffset;
            failureW = (int)((canvasRatioW * this.failureCount) / (this.successCount + this.failureCount));

            // Draw the Success (green) progression
            canvas.drawRect(
                    leftOffset,
                    (float) 0,
                    (float) successW,
                    (float) (height - rightOffset),
                    successPaint);

            // Draw the Failure (red) progression
            canvas.drawRect(
                    (float) successW,
                    (float) 0,
                    (float) (successW + failureW),
                    (float) (height - rightOffset),
                    failurePaint);
        }
    }

    public void setSuccess(int progress)
    {
        this.successCount = progress;
        invalidate();
    }

    public void setFailure(int progress)
    {
        this.failureCount = progress;
        invalidate();
    }
}
