package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;

/**
 * Notification sound chosen on the app's server plugin page: sent to the plugin unless it is the
 * one already set; the page loads until the plugin answers, then tells whether it worked.
 */
public final class SoundOptionSpinnerListener implements AdapterView.OnItemSelectedListener, PrintoidPlugin.OnCommandListener {

    public final FragmentPluginPrintoid fragment;

    public SoundOptionSpinnerListener(@NonNull final FragmentPluginPrintoid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= fragment.soundOptions.length) {
            return;
        }
        final String option = fragment.soundOptions[position];
        // Selecting the current option (as selectSoundOption does) sends nothing.
        if (option.equals(FragmentPluginPrintoid.getPrintoidModel().getSoundOption())) {
            return;
        }
        fragment.setLoading(true);
        fragment.getPlugin().setSoundOption(option, this);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onSuccess() {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_notification_sound_success, true);
    }

    @Override
    public void onFailure() {
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_notification_sound_failure, false);
    }
}
