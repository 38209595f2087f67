package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentAppSettings;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * A dialog button, picked by action:
 * 0: "show" in the app settings' notice about where the server settings are: the current
 *    profile's settings open;
 * 1 (and any other): the positive button of a {@link DialogFragment}: its listener, when it has
 *    one, is told POSITIVE.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public DialogButtonListener(final int action, @NonNull final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((FragmentAppSettings) target).getHomeActivity().getActions().onActionProfileSettings();
                break;
            default: {
                final DialogFragment fragment = (DialogFragment) target;
                if (fragment.listener != null) {
                    fragment.listener.onDialogAction(dialog, DialogFragment.DialogAction.POSITIVE);
                }
                break;
            }
        }
    }
}
