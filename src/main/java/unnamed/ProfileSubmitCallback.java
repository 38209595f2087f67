package unnamed;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Answer of the server to a slicer profile sent (created or edited) or deleted from the profile
 * editor: the progress dialog closes; on success the slicer screen is told and the editor closes,
 * on failure an error dialog says the profile was not saved and the editor stays open.
 */
public final class ProfileSubmitCallback implements OnCompletionListener {

    public final FragmentSlicerEditProfile fragment;
    public final FragmentSlicerEditProfile.Mode mode;

    public ProfileSubmitCallback(@NonNull final FragmentSlicerEditProfile fragment, @NonNull final FragmentSlicerEditProfile.Mode mode) {
        this.fragment = fragment;
        this.mode     = mode;
    }

    @Override
    public void onCompletion(boolean success) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
            fragment.progressDialog = null;
        }

        if (!fragment.isAvailable()) {
            return;
        }

        if (success) {
            fragment.notifyProfileChanged(fragment.currentProfile, mode);
            return;
        }

        final boolean creation = mode == FragmentSlicerEditProfile.Mode.CREATION;
        new AlertDialog.Builder(fragment.getHomeActivity(), ThemeManager.getAlertDialogTheme())
            .setTitle(creation ? R.string.slicer_profile_creating_profile_error_title : R.string.slicer_profile_editing_profile_error_title)
            .setMessage(creation ? R.string.slicer_profile_creating_profile_error_msg : R.string.slicer_profile_editing_profile_error_msg)
            .setPositiveButton(R.string.ok, null)
            .show();
    }
}
