/*
 * Turns the back and home keys into a single leave-overlay action for a linear layout. When either
 * key is released, dispatchKeyEvent calls the subclass's onActionLeaveOverlay and returns its
 * result. Every other event, including the key-down half of those keys, goes to the normal
 * LinearLayout dispatch.
 */
package fr.braratec.octodroid.overlay;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * A LinearLayout that leaves the overlay on back or home key events.
 */
public abstract class OverlayLayout extends LinearLayout
{
    public OverlayLayout(Context context)
    {
        super(context);
    }

    public OverlayLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public OverlayLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent ( KeyEvent event )
    {
        // Only the release is intercepted, so one key press gives one call.
        if ( ( event.getKeyCode () == KeyEvent.KEYCODE_BACK ||
               event.getKeyCode () == KeyEvent.KEYCODE_HOME ) &&
             event.getAction () == KeyEvent.ACTION_UP )
        {
            return onActionLeaveOverlay();
        }

        return super.dispatchKeyEvent ( event );
    }

    /**
     * Its return value is returned as the result of the key dispatch.
     */
    public abstract boolean onActionLeaveOverlay();
}
