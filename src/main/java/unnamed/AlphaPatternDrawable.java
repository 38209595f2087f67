package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Grey and white checkerboard drawn behind a colour preview so its transparency shows; the cells
 * are squares of the given size in pixels, laid from the top left of the bounds.
 */
public final class AlphaPatternDrawable extends Drawable {
    public final int rectangleSize;
    public final Paint paintWhite = new Paint();
    public final Paint paintGray = new Paint();

    public AlphaPatternDrawable(int rectangleSize) {
        this.rectangleSize = Math.max(rectangleSize, 1);
        paintWhite.setColor(0xFFFFFFFF);
        paintGray.setColor(0xFFCBCBCB);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        final Rect cell = new Rect();
        boolean rowStartsWhite = true;
        for (int top = bounds.top; top < bounds.bottom; top += rectangleSize) {
            boolean white = rowStartsWhite;
            for (int left = bounds.left; left < bounds.right; left += rectangleSize) {
                cell.set(left, top, Math.min(left + rectangleSize, bounds.right), Math.min(top + rectangleSize, bounds.bottom));
                canvas.drawRect(cell, white ? paintWhite : paintGray);
                white = !white;
            }
            rowStartsWhite = !rowStartsWhite;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // The pattern is always drawn opaque.
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // No filter applies to the pattern.
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
