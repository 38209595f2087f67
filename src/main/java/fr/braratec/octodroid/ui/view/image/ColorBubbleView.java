/*
 * Draws an anti-aliased filled circle, centered, in a color that defaults to transparent. The
 * color comes from the first ColorBubbleView styled attribute or from setColor. Every constructor
 * reads the color before building the paint, because the paint copies the color only when it is
 * created; setColor repeats that rebuild and then requests a redraw.
 */
package fr.braratec.octodroid.ui.view.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import fr.braratec.octodroid.R;

@SuppressWarnings("unused")
public class ColorBubbleView extends View {

    /**
     * Rebuilt by initPaint on each color change; onDraw fills black instead of drawing a circle
     * while it is null.
     */
    public Paint paint;

    public int   color = Color.TRANSPARENT;

    public ColorBubbleView(Context context) {

        super(context);

        initPaint();
    }

    public ColorBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBubbleView);
        // Index 0 is the first entry of the styleable array; without that attribute the bubble
        // stays transparent.
        color                       = typedArray.getColor(0, Color.TRANSPARENT);
        typedArray.recycle();

        initPaint();
    }

    public ColorBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBubbleView, defStyleAttr, 0);
        color                       = typedArray.getColor(0, Color.TRANSPARENT);
        typedArray.recycle();

        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ColorBubbleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorBubbleView, defStyleAttr, defStyleRes);
        color                       = typedArray.getColor(0, Color.TRANSPARENT);
        typedArray.recycle();

        initPaint();
    }

    /**
     * Replaces the paint instead of changing it, so it must run after color holds its final value.
     */
    public final void initPaint() {

        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw colored circle.
        if (canvas.getWidth() == 0 || canvas.getHeight() == 0 || paint == null) {
            // A zero-width or zero-height canvas, or a missing paint, gets a plain black fill.
            canvas.drawColor(Color.BLACK);
        }
        else {
            // Radius is 30% of the shorter side in integer math: a 200x150 canvas gives 150*30/100
            // = 45, centered at (100, 75).
            int radius = (canvas.getWidth() > canvas.getHeight() ? canvas.getHeight() : canvas.getWidth()) * 30 / 100;
            canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Keep a square view.
        int min = getSuggestedMinimumHeight();

        // Only the height spec is used, so a height of exactly 96 px yields 96x96 whatever the
        // width spec says.
        int width = getDefaultSize(min, heightMeasureSpec);

        setMeasuredDimension(width, width);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(h, h, oldw, oldh);
    }

    public void setColor(int color) {

        this.color = color;

        initPaint();

        invalidate();
    }
}
