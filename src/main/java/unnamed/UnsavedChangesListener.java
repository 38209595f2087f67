package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Yes/no questions, picked by action:
 * 0: leaving the profile editor with unsaved changes: "yes" saves them and leaves, "no" drops
 *    them (the stored profiles are read again) and leaves;
 * 1: disconnecting the connected printer: only "yes" disconnects it.
 */
public final class UnsavedChangesListener implements DialogFragment.DialogListener {

    public final transient Object target;
    public final int action;

    public UnsavedChangesListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onDialogAction(@NonNull DialogInterface dialog, @NonNull DialogFragment.DialogAction action) {
        if (target == null) {
            return;
        }

        if (this.action == 1) {
            if (action == DialogFragment.DialogAction.POSITIVE) {
                ((HomeActionHelper) target).getActivity().getPrinterConnector().disconnectPrinter();
            }
            return;
        }

        final FragmentOctoPrintProfiles fragment = (FragmentOctoPrintProfiles) target;
        if (action == DialogFragment.DialogAction.POSITIVE) {
            fragment.saveAndQuit();
        }
        else if (action == DialogFragment.DialogAction.NEGATIVE) {
            OctoPrintProfile.load(fragment.getHomeActivity());
            fragment.leaveSettings(false);
        }
    }
}
