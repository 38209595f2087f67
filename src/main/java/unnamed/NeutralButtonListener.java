/*
 * Relays a neutral button click to the DialogFragment's listener, passing along the dialog that
 * was clicked so the listener can act on it.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Neutral button of a {@link DialogFragment}: its listener is told NEUTRAL.
 */
public final class NeutralButtonListener implements DialogInterface.OnClickListener {
    public final DialogFragment fragment;
    public final int kind;

    public NeutralButtonListener(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a listener on the fragment, the click does nothing beyond what the dialog does
        // by itself.
        if (fragment.listener != null) {
            fragment.listener.onDialogAction(dialog, DialogFragment.DialogAction.NEUTRAL);
        }
    }
}
