/*
 * Loads font files from the app's assets into Typeface objects and keeps one per font name for
 * reuse. The enum pairs each font file's base name with its extension, and the int overload maps
 * Android's style constants onto four of those entries.
 */
package fr.braratec.octodroid.ui;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public final class TypeFaceManager {

    /**
     * TypeFace extension enum to return font name and format.
     */
    public enum TypeFace {

        REGULAR("gravity-regular", "otf"),
        BOLD("gravity-bold", "otf"),
        ITALIC("gravity-italic", "otf"),
        BOLD_ITALIC("gravity-bold-italic", "otf"),
        LIGHT("gravity-light", "otf"),
        ULTRA_LIGHT("gravity-ultralight", "otf"),
        THIN_REGULAR("caviardreams-regular", "ttf"),
        THIN_BOLD("caviardreams-bold", "ttf"),
        THIN_ITALIC("caviardreams-italic", "ttf"),
        TERMINAL("modenine-regular", "ttf");

        public final String fontName;
        public final String fontFormat;

        TypeFace(final String name, final String format) {
            fontName = name;
            fontFormat = format;
        }

        public String getFormat() {
            return fontFormat;
        }

        public String getName() {
            return fontName;
        }
    }

    /**
     * Shared by all callers and keyed by fontName; no entries are removed here, so each font file
     * is read once and then served from memory.
     */
    public static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface get(final Context context, final TypeFace typeFace) {

        // Locking around the whole check-and-put keeps two threads from loading the same font at
        // once. The asset path is "fonts/<name>.<format>", so BOLD reads fonts/gravity-bold.otf.
        synchronized (cache) {
            if (!cache.containsKey(typeFace.getName())) {
                Typeface t = Typeface.createFromAsset(
                        context.getAssets(),
                        String.format("fonts/%s.%s", typeFace.getName(), typeFace.getFormat()));

                cache.put(typeFace.getName(), t);
            }

            return cache.get(typeFace.getName());
        }
    }

    /**
     * Styles other than BOLD, ITALIC and BOLD_ITALIC, NORMAL included, fall back to REGULAR.
     */
    public static Typeface get(final Context context, final int styleId) {
        if (styleId == Typeface.BOLD) {
            return get(context, TypeFace.BOLD);
        } else if (styleId == Typeface.ITALIC) {
            return get(context, TypeFace.ITALIC);
        } else if (styleId == Typeface.BOLD_ITALIC) {
            return get(context, TypeFace.BOLD_ITALIC);
        } else {
            return get(context, TypeFace.REGULAR);
        }
    }
}
