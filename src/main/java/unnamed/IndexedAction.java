package unnamed;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.SlicerService;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Delete button of the slicer profile editor: the user is asked first; only "yes" deletes the
 * profile on the server (its answer goes to ProfileSubmitCallback in deletion mode).
 */
public final class IndexedAction implements Runnable {

    public final FragmentSlicerEditProfile fragment;
    public final int mode;

    public IndexedAction(@NonNull final FragmentSlicerEditProfile fragment, final int mode) {
        this.fragment = fragment;
        this.mode     = mode;
    }

    @Override
    public void run() {
        final FragmentSlicerEditProfile.Mode deletion = FragmentSlicerEditProfile.Mode.values()[mode];
        new AlertDialog.Builder(fragment.getHomeActivity(), ThemeManager.getAlertDialogTheme())
            .setTitle(R.string.slicer_profile_warning_delete_title)
            .setMessage(R.string.slicer_profile_warning_delete_msg)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes, (dialog, which) ->
                SlicerService.deleteSlicerProfileAsync(fragment.currentSlicer.getKey(), fragment.currentProfile.getKey(),
                                                       new ProfileSubmitCallback(fragment, deletion)))
            .show();
    }
}
