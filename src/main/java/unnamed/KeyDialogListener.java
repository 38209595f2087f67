package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import fr.braratec.octodroid.remote.KeyboardHelper;

/**
 * Key events of the remote G-code dialog go to the keyboard helper, on key down only.
 */
public final class KeyDialogListener implements DialogInterface.OnKeyListener {

    public final KeyboardHelper helper;

    public KeyDialogListener(final KeyboardHelper helper) {
        this.helper = helper;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        return event.getAction() == KeyEvent.ACTION_DOWN && helper.handleKey(keyCode, event);
    }
}
