package unnamed;

import android.app.AlertDialog;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Picked by action:
 * 2: a TP-Link plug was just switched off: its state is queried again so the app shows it;
 * 4: an edited slicer profile is about to replace the stored one: its values are read first (a
 *    value that is not a number throws to the editor's onClick, which tells it), then the user is
 *    asked, and only "yes" sends it.
 */
public final class IndexedTask implements Runnable {

    public final int action;
    public final Object target;
    public final Object argument;

    public IndexedTask(final int action, @NonNull final Object target, @NonNull final Object argument) {
        this.action   = action;
        this.target   = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (action == 2) {
            ((TPLinkPlugin) target).queryState((Smartplug) argument);
            return;
        }

        final FragmentSlicerEditProfile fragment = (FragmentSlicerEditProfile) target;
        final FragmentSlicerEditProfile.Mode mode = (FragmentSlicerEditProfile.Mode) argument;
        fragment.readDetails(fragment.currentDetails);
        new AlertDialog.Builder(fragment.getHomeActivity(), ThemeManager.getAlertDialogTheme())
            .setTitle(R.string.slicer_profile_warning_override_title)
            .setMessage(R.string.slicer_profile_warning_override_msg)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes, (dialog, which) -> fragment.submitProfile(mode))
            .show();
    }
}
