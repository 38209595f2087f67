/*
 * Renders text in a thin font family: each constructor reapplies the typeface once the base view
 * is built, and every two-argument setTypeface call is redirected so that the requested style
 * picks the matching thin face from TypeFaceManager, ignoring the Typeface passed in.
 */
package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.ui.TypeFaceManager;

public class ThinTextView extends AppCompatTextView {

    public ThinTextView(Context context) {
        super(context);
        applyTypeface();
    }

    public ThinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface();
    }

    public ThinTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface();
    }

    /**
     * Skipped in the layout editor; otherwise it keeps only the current style and lets the
     * override swap in the thin face for it.
     */
    public final void applyTypeface() {
        if (!isInEditMode()) {
            Typeface typeface = getTypeface();
            @Typeface.Style int style = typeface.getStyle();

            setTypeface(null, style);
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        super.setTypeface(get(getContext(), style));
    }

    public Typeface get(Context context, @Typeface.Style int style) {
                 // BOLD_ITALIC resolves to the same thin bold face as BOLD; any other style value
                 // gets thin regular.
                 if (style == Typeface.BOLD)        return TypeFaceManager.get(context, TypeFaceManager.TypeFace.THIN_BOLD);
        else if (style == Typeface.ITALIC)      return TypeFaceManager.get(context, TypeFaceManager.TypeFace.THIN_ITALIC);
        else if (style == Typeface.BOLD_ITALIC) return TypeFaceManager.get(context, TypeFaceManager.TypeFace.THIN_BOLD);
        else                                    return TypeFaceManager.get(context, TypeFaceManager.TypeFace.THIN_REGULAR);
    }
}
