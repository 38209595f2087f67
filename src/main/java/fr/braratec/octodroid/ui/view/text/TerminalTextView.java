/*
 * Text view that always uses the TERMINAL face from TypeFaceManager. Each constructor calls
 * applyDefaultTypeface, which routes through the overridden setTypeface. Both its arguments are
 * discarded, so any bold or italic style set from XML or code has no effect.
 */
package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.ui.TypeFaceManager;

public class TerminalTextView extends AppCompatTextView
{
    public TerminalTextView(Context context)
    {
        super(context);
        applyDefaultTypeface();
    }

    public TerminalTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyDefaultTypeface();
    }

    public TerminalTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyDefaultTypeface();
    }

    public final void applyDefaultTypeface()
    {
        if (!isInEditMode())
        {
            this.setTypeface(null, getTypeface().getStyle());
        }
    }

    @Override
    public void setTypeface(Typeface tf, int ignoredStyle)
    {
        // The font is the same for every call, whatever typeface or style is requested.
        super.setTypeface(TypeFaceManager.get(getContext(), TypeFaceManager.TypeFace.TERMINAL));
    }
}
