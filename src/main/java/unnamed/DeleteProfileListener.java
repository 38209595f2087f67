/*
 * When the dialog's positive action is chosen, deletes the currently selected OctoPrint profile,
 * then brings the profile fragment's list adapter in line and refills the fragment. Any other
 * dialog action does nothing.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

/**
 * <p>
 * Deletes the selected profile when the dialog is confirmed.
 */
public final class DeleteProfileListener implements DialogFragment.DialogListener, Serializable {

    public final FragmentOctoPrintProfiles fragment;

    public DeleteProfileListener(FragmentOctoPrintProfiles fragmentProfiles) {
        this.fragment = fragmentProfiles;
    }

    @Override // DialogFragment.DialogListener
    public final void onDialogAction(DialogInterface dialogInterface, DialogFragment.DialogAction dialogAction) {
        FragmentOctoPrintProfiles fragmentOctoPrintProfiles = fragment;
        if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
            // Read before the deletion so that the adapter row removed below is the one for the
            // deleted profile, whatever the selection becomes afterwards.
            int selectedProfileIndex = OctoPrintProfile.getSelectedProfileIndex();
            OctoPrintProfile.deleteCurrentProfile(fragmentOctoPrintProfiles.getHomeActivity());
            // The indices may still match: leaving counts the deletion as a changed selection.
            fragmentOctoPrintProfiles.initialProfileIndex = -1;
            fragmentOctoPrintProfiles.profileSelectorAdapter.remove(selectedProfileIndex);
            // Together with the loop below, this refreshes every row from the new selected index
            // to the end of the list so shifted positions redraw; when that index is below the
            // profile count, its row is notified twice.
            fragmentOctoPrintProfiles.profileSelectorAdapter.notifyItemChanged(OctoPrintProfile.getSelectedProfileIndex());
            for (int selectedProfileIndex2 = OctoPrintProfile.getSelectedProfileIndex(); selectedProfileIndex2 < OctoPrintProfile.getProfilesCount(); selectedProfileIndex2++) {
                fragmentOctoPrintProfiles.profileSelectorAdapter.notifyItemChanged(selectedProfileIndex2);
            }
            fragmentOctoPrintProfiles.fill();
        }
    }
}
