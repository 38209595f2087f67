/*
 * Handles the button chosen in a dialog for one of three fragments, picked by kind and cast from
 * the stored fragment. Kind 0 opens the assistance dialog on a positive answer. Kind 1 deletes the
 * current slicer profile on a positive answer. Any other kind answers the floating-icon prompt of
 * the streaming fragment. The class is Serializable, so serializing it also serializes the
 * fragment field.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.api.service.octoprint.SlicerService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

public final class DialogActionListener implements DialogFragment.DialogListener, Serializable {

    public final OctoFragmentImpl fragment;
    /**
     * 0 means FragmentOctoPrintProfiles, 1 FragmentSlicerEditProfile and any other value
     * FragmentStreaming. A wrong pairing throws ClassCastException when the dialog is answered.
     */
    public final int               kind;

    public DialogActionListener(OctoFragmentImpl fragment, int kind) {
        this.fragment   = fragment;
        this.kind       = kind;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, DialogFragment.DialogAction action) {
        switch (kind) {
            case 0:
                FragmentOctoPrintProfiles fragment;
                // The qualified this reaches the field, because the local variable named fragment
                // hides it in this block.
                fragment = (FragmentOctoPrintProfiles) DialogActionListener.this.fragment;

                if (action == DialogFragment.DialogAction.POSITIVE) {
                    fragment.showAssistanceDialog();
                } else {
                    // Nothing to do.
                }
                return;
            case 1:
                FragmentSlicerEditProfile slicerFragment;
                slicerFragment = (FragmentSlicerEditProfile) DialogActionListener.this.fragment;

                if (action == DialogFragment.DialogAction.POSITIVE) {
                    // The current slicer's key and the current profile's key identify what to
                    // delete; both must be non-null when the dialog is answered.
                    SlicerService.deleteSlicerProfileAsync(slicerFragment.currentSlicer.getKey(),
                                                           slicerFragment.currentProfile.getKey(),
                            new LoadingCompletionListener(slicerFragment, 1));
                } else {
                    // Nothing to do.
                }
                return;
            default:
                FragmentStreaming fragment1;
                fragment1 = (FragmentStreaming) DialogActionListener.this.fragment;

                // Positive and negative answers both set inform-floating-icon to false. Only
                // positive also enables the overlay, saves the config and starts the overlay
                // service. Any other action changes nothing.
                if (action == DialogFragment.DialogAction.POSITIVE) {
                    ((FragmentStreaming) fragment1).preferences.edit().putBoolean("inform-floating-icon", false).apply();
                    // The config is saved before the service starts, so the stored settings
                    // already have the overlay on when it starts.
                    AppConfig.setEnableOverlay(true);
                    AppConfig.save(((FragmentStreaming) fragment1).getHomeActivity());

                    ((FragmentStreaming) fragment1).getHomeActivity().getServices().startOverlayService();
                } else if (action == DialogFragment.DialogAction.NEGATIVE) {
                    ((FragmentStreaming) fragment1).preferences.edit().putBoolean("inform-floating-icon", false).apply();
                } else {
                    // Nothing to do.
                }
        }
    }
}
