package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.fragment.FragmentProfileSettings;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Leaving the printer profile settings with changes: "yes" saves them and leaves; "no" drops them
 * (the stored settings are read again) and leaves without saving.
 */
public final class SettingsChangedCallback implements DialogFragment.DialogListener {

    public final transient FragmentProfileSettings fragment;

    public SettingsChangedCallback(@NonNull final FragmentProfileSettings fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDialogAction(@NonNull DialogInterface dialog, @NonNull DialogFragment.DialogAction action) {
        if (fragment == null || !fragment.isAvailable()) {
            return;
        }
        if (action == DialogFragment.DialogAction.POSITIVE) {
            fragment.validateAndSave();
        }
        else if (action == DialogFragment.DialogAction.NEGATIVE) {
            ServerConfig.load(fragment.getHomeActivity());
            fragment.getHomeActivity().onLeavingProfileSettings(false);
        }
    }
}
