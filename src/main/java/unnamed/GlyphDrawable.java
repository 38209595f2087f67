/*
 * Draws one of rowCount equal horizontal strips of a bitmap, chosen by currentRow, scaled into the
 * drawable's bounds with the paint set to color. Glyph and kerning lookups map a character, or a
 * packed character pair, through SparseArray indexes to positions in the glyph and kerning lists.
 * Intrinsic size, alpha and color filter all defer to baseDrawable, and the bitmap and tables are
 * public fields filled from outside.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.wearable.watchface.decomposition.GlyphDescriptor;
import android.support.wearable.watchface.decomposition.KerningPair;
import android.util.SparseArray;

import androidx.annotation.Nullable;

import java.util.ArrayList;

@TargetApi(23)
public final class GlyphDrawable extends Drawable {
    @Nullable public ArrayList<GlyphDescriptor> glyphs;
    @Nullable public ArrayList<KerningPair> kerningPairs;
    @Nullable public SparseArray<Integer> charIndex;
    @Nullable public SparseArray<Integer> kerningIndex;
    @Nullable public Drawable baseDrawable;
    @Nullable public Bitmap bitmap;
    public Rect bounds = new Rect();
    public final Rect drawRect = new Rect();
    public int color = Color.WHITE;
    public final Paint paint = new Paint();
    public int rowCount;
    public int currentRow;

    @Nullable
    public GlyphDescriptor findGlyph(char character) {
        if (charIndex == null) {
            return null;
        }

        if (charIndex.indexOfKey(character) < 0) {
            return null;
        }

        // indexOfKey is checked first because get on a missing key returns null, and unboxing that
        // into an int would throw.
        int index = charIndex.get(character);
        return glyphs.get(index);
    }

    public int getKerning(char character1, char character2) {
        if (kerningIndex == null) {
            return 0;
        }

        // Pair key holds the first char in the high 16 bits and the second in the low 16, e.g. 'A'
        // (0x41) then 'V' (0x56) gives 0x00410056, so the order of the pair matters.
        int index = ((int) character1 << 16) | (int) character2;
        if (kerningIndex.indexOfKey(index) < 0) {
            return 0;
        }

        index = kerningIndex.get(index);
        return kerningPairs.get(index).adjustment;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }

        // e.g. intrinsic height 120 with rowCount 4 gives rows of 30 pixels, so currentRow 2 takes
        // source y from 60 to 90.
        int rowHeight = getIntrinsicHeight();

        drawRect.left = 0;
        drawRect.top = currentRow * rowHeight;
        // Width comes from the glyph at position currentRow, so glyphs must be non-null and longer
        // than currentRow.
        drawRect.right = glyphs.get(currentRow).width;
        drawRect.bottom = drawRect.top + rowHeight;

        paint.setColor(color);
        canvas.drawBitmap(bitmap, drawRect, bounds, paint);

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        if (baseDrawable == null) {
            return 0;
        }
        return baseDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        // rowCount 0 returns 0 instead of dividing by zero; integer division drops any remainder,
        // e.g. 100 / 3 gives 33.
        if ((baseDrawable == null) || rowCount == 0) {
            return 0;
        }

        return baseDrawable.getIntrinsicHeight() / rowCount;
    }

    @Override
    public void setAlpha(int alpha) {
        if (baseDrawable != null) {
            baseDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (baseDrawable != null) {
            baseDrawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public void onBoundsChange(Rect newBounds) {
        this.bounds = newBounds;
    }
}
