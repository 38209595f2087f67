package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Buttons of the warning about the profile's addresses (local and public addresses swapped or the
 * same). Yes saves the profile and leaves; any other answer only closes the dialog.
 */
public final class IpWarningListener implements DialogFragment.DialogListener {

    public final transient FragmentOctoPrintProfiles fragment;

    public IpWarningListener(@NonNull final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(@NonNull DialogInterface dialog, @NonNull DialogFragment.DialogAction action) {
        dialog.dismiss();
        if (action == DialogFragment.DialogAction.POSITIVE) {
            fragment.saveAndQuit();
        }
    }
}
