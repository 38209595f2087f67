/*
 * Submits the slicer profile in the chosen mode when the dialog's positive action is taken. Any
 * other action only touches the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

public final class ProfileEditDialogListener implements DialogFragment.DialogListener, Serializable {

    public final FragmentSlicerEditProfile fragment;
    public final FragmentSlicerEditProfile.Mode mode;


    public ProfileEditDialogListener(FragmentSlicerEditProfile fragment, FragmentSlicerEditProfile.Mode mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void onDialogAction(DialogInterface dialog, DialogFragment.DialogAction action) {
        if (action == DialogFragment.DialogAction.POSITIVE) {
            fragment.submitProfile(mode);
        } else {
            // Only forces a null check on the fragment, so no profile is submitted.
            fragment.getClass();
        }
    }
}
