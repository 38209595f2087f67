package fr.braratec.octodroid.overlay;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class OverlayIconView extends AppCompatImageView
{
    public OverlayIconView(Context context)
    {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean performClick()
    {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        super.performClick();

        // Always reports the click as handled, whether or not a click listener is set.
        return true;
    }
}
