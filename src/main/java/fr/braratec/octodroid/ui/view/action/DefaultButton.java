/*
 * A button whose typeface always comes from TypeFaceManager, chosen by style, whatever typeface is
 * requested. Each constructor calls refreshTypeface, which feeds the current style back through
 * the overridden setTypeface.
 */
package fr.braratec.octodroid.ui.view.action;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import fr.braratec.octodroid.ui.TypeFaceManager;

public class DefaultButton extends AppCompatButton {

    public DefaultButton(Context context) {

        super(context);
        refreshTypeface();
    }

    //===================
    // From View
    //===================

    public DefaultButton(Context context, AttributeSet attrs) {

        super(context, attrs);
        refreshTypeface();
    }

    public DefaultButton(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        refreshTypeface();
    }

    //=========================
    // App configuration stuff
    //=========================

    @Override
    public void setTypeface(Typeface tf, int style) {

        // The given Typeface is discarded, and only its style selects the managed typeface.
        super.setTypeface(TypeFaceManager.get(getContext(), style));
    }

    public final void refreshTypeface() {

        // This is skipped in the layout editor preview, so TypeFaceManager is not consulted there.
        if (!isInEditMode()) {

            // Null is passed because the override above ignores the typeface argument and only
            // reads the style.
            this.setTypeface(null, getTypeface().getStyle());
        }
    }

}
