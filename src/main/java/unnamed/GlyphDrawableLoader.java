package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.support.wearable.watchface.decomposition.CustomFontComponent;
import android.support.wearable.watchface.decomposition.KerningPair;
import android.support.wearable.watchface.decompositionface.DecompositionDrawable;
import android.util.Log;
import android.util.SparseArray;

/** Callback to load bitmap for a {@link GlyphDrawable} */
public final class GlyphDrawableLoader implements Icon.OnDrawableLoadedListener {

    /**
     * Creates a {@link GlyphDrawableLoader} instance.
     *
     * @param drawable - The drawable whose glyph needs to be loaded.
     * @param component - The glyph component contains details of the glyph to be loaded.
     */
    public GlyphDrawableLoader(DecompositionDrawable drawable, CustomFontComponent component) {
        // The loader keeps both references so the finished glyph can be stored under this
        // component's id on this drawable.
        this.drawable = drawable;
        this.component = component;
    }

    @Override
    public final void onDrawableLoaded(Drawable glyph) {
        // Converts the glyph to a Bitmap
        Bitmap bitmap = null;
        // A null glyph leaves the bitmap null.
        if (glyph != null) {
            if (glyph instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) glyph).getBitmap();
            }
            // This path covers a drawable that is not a BitmapDrawable, or one whose bitmap is
            // null. It is drawn once at its intrinsic size into an ALPHA_8 bitmap, so only its
            // alpha channel is kept.
            if (bitmap == null) {
                int glyphWidth = glyph.getIntrinsicWidth();
                int glyphHeight = glyph.getIntrinsicHeight();
                bitmap = Bitmap.createBitmap(glyphWidth, glyphHeight, Bitmap.Config.ALPHA_8);
                Canvas canvas = new Canvas(bitmap);
                glyph.setBounds(0, 0, glyphWidth, glyphHeight);
                glyph.draw(canvas);
            }
        }
        GlyphDrawable glyphDrawable = new GlyphDrawable();
        glyphDrawable.baseDrawable = glyph;
        glyphDrawable.bitmap = bitmap;
        if (glyphDrawable.baseDrawable != null) {
            glyphDrawable.baseDrawable.setAlpha(glyphDrawable.getAlpha());
        }

        // Loads the glyph components
        glyphDrawable.glyphs = component.getGlyphDescriptors();
        glyphDrawable.rowCount = glyphDrawable.glyphs.size();
        // Builds an index
        glyphDrawable.charIndex = new SparseArray<>(glyphDrawable.glyphs.size());
        for (int i = 0; i < glyphDrawable.glyphs.size(); i++) {
            char c = glyphDrawable.glyphs.get(i).glyphCode;
            // The first glyph with a given code wins. Later duplicates are logged and left out of
            // the index, though they stay in the glyph list.
            if (glyphDrawable.charIndex.indexOfKey(c) < 0) {
                glyphDrawable.charIndex.put(c, i);
            } else {
                Log.e("GlyphDrawable", String.format("duplicate glyph with character code 0x%04X", (int) c));
            }
        }

        // Loads the glyph's custom kerning pair
        glyphDrawable.kerningPairs = component.getKerningPairs();
        // Builds a kerning pair index
        glyphDrawable.kerningIndex = new SparseArray<>(glyphDrawable.kerningPairs.size());
        for (int i = 0; i < glyphDrawable.kerningPairs.size(); i++) {
            KerningPair kerningPair = glyphDrawable.kerningPairs.get(i);
            // The key packs glyph1 into the high 16 bits and glyph2 into the low 16 bits. For
            // example, (0x0041, 0x0056) becomes 0x00410056. The first pair with a given key wins.
            int key = (kerningPair.glyph1 << 16) | kerningPair.glyph2;
            if (glyphDrawable.kerningIndex.indexOfKey(key) < 0) {
                glyphDrawable.kerningIndex.put(key, i);
            } else {
                Log.e("GlyphDrawable", String.format("duplicate kerning pair (0x%04X, 0x%04X)", (int) kerningPair.glyph1, (int) kerningPair.glyph2));
            }
        }

        // Stores the glyph and invalidate the drawable
        drawable.k.put(component.getComponentId(), glyphDrawable);
        // The glyph is stored before invalidating so that the next draw can find it.
        drawable.invalidateSelf();
    }

    /** The drawable whose glyph needs to be loaded. */
    public final DecompositionDrawable drawable;

    /** The glyph component contains details of the glyph to be loaded. */
    public final CustomFontComponent component;
}
