/*
 * Base text view that replaces any typeface with the one TypeFaceManager supplies for the
 * requested style. Each constructor calls applyDefaultTypeface, which passes the current style
 * through the overridden setTypeface. This is skipped in the layout editor.
 */
package fr.braratec.octodroid.ui.view.text;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import fr.braratec.octodroid.ui.TypeFaceManager;

public class DefaultTextView extends AppCompatTextView
{
    public DefaultTextView(Context context)
    {
        super(context);
        applyDefaultTypeface();
    }

    public DefaultTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyDefaultTypeface();
    }

    public DefaultTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        applyDefaultTypeface();
    }

    public final void applyDefaultTypeface()
    {
        if (!isInEditMode())
        {
            // Passing null works because the override discards the typeface argument and keeps
            // only the style, such as bold set from XML.
            this.setTypeface(null, getTypeface().getStyle());
        }
    }

    @Override
    public void setTypeface(Typeface tf, int style)
    {
        // Only the style chooses the font. Any typeface passed in by callers or XML is dropped.
        super.setTypeface(TypeFaceManager.get(getContext(), style));
    }
}
