package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Answer to "the current profile is not complete": "edit" opens the profiles screen, where it can
 * be completed; closing the dialog otherwise leaves things as they are.
 */
public final class EditConfigClickListener implements DialogFragment.DialogListener {

    // Only held while the dialog is shown; the dialog's listener is not kept across recreation.
    public final transient HomeActivity activity;

    public EditConfigClickListener(@NonNull final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogAction(@NonNull final DialogInterface dialog, @NonNull final DialogFragment.DialogAction action) {
        if (action == DialogFragment.DialogAction.POSITIVE && activity != null) {
            activity.getActions().onActionOctoPrintProfiles(false);
        }
    }
}
