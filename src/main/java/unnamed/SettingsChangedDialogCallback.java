package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.connection.discovery.upnp.UPnPDialogFragment;
import fr.braratec.octodroid.fragment.FragmentAppSettings;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Answer to a yes/no {@link DialogFragment}, picked by action:
 * 0: "save the changed settings?" when leaving the app settings: yes saves and leaves, no leaves
 *    without saving;
 * 1 (and any other): "search the server on the local network?": OK opens the network device
 *    picker, whose choice comes back to the fragment's onActivityResult.
 */
public final class SettingsChangedDialogCallback implements DialogFragment.DialogListener {

    public final int action;
    // Only held while the dialog is shown; the dialog's listener is not kept across recreation.
    public final transient Fragment fragment;

    public SettingsChangedDialogCallback(final int action, @NonNull final Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(@NonNull final DialogInterface dialog, @NonNull final DialogFragment.DialogAction dialogAction) {
        switch (action) {
            case 0: {
                final FragmentAppSettings settings = (FragmentAppSettings) fragment;
                if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
                    settings.saveAndExit();
                } else if (dialogAction == DialogFragment.DialogAction.NEGATIVE) {
                    // The edits copied into memory are dropped by reading the stored settings.
                    AppConfig.load(settings.getHomeActivity());
                    settings.getHomeActivity().onLeavingAppSettings(false, false, false);
                }
                break;
            }
            default:
                if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
                    final UPnPDialogFragment picker = new UPnPDialogFragment();
                    picker.setTargetFragment(fragment, UPnPDialogFragment.REQUEST_CODE);
                    picker.show(fragment.getParentFragmentManager(), "upnp-devices");
                }
                break;
        }
    }
}
