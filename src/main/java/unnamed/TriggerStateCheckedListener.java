package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.octolapse.model.MainSettings;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.tool.Log;

/**
 * "Show trigger state changes" switch of the Octolapse page: when it differs from the plugin's
 * setting, the setting is changed and the whole main settings are sent. Ignored while the plugin
 * is not available.
 */
public final class TriggerStateCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FragmentPluginOctolapse fragment;

    public TriggerStateCheckedListener(@NonNull final FragmentPluginOctolapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!fragment.getStatus().isAvailable()) {
            return;
        }
        final MainSettings settings = fragment.getStatus().getMainSettings();
        if (settings.getShowTriggerStateChanges() != isChecked) {
            Log.d("FragmentPluginOctolapse", "request to " + (isChecked ? "enable" : "disable") + " trigger state");
            settings.setShowTriggerStateChanges(isChecked);
            fragment.getPlugin().setMainSettings(settings);
        }
    }
}
