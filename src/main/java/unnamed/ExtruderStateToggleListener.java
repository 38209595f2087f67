/*
 * Copies the extruder-state switch into the Octolapse plugin's main settings. The settings are
 * sent only when the switch and the stored value differ.
 */
package unnamed;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.plugin.octolapse.model.MainSettings;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.tool.Log;

public final class ExtruderStateToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final    FragmentPluginOctolapse fragment;


    public ExtruderStateToggleListener(FragmentPluginOctolapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When the plugin status is not available, the toggle changes nothing.
        if (fragment.getStatus().isAvailable()) {
            final MainSettings settings = fragment.getStatus().getMainSettings();
            // Both branches compare the stored flag first, so a change that already matches sends
            // no request. For example, stored true with checked true does nothing.
            if (settings.getShowExtruderStateChanges() && !isChecked) {
                Log.d("FragmentPluginOctolapse", "request to disable extruder state");
                settings.setShowExtruderStateChanges(false);
                fragment.getPlugin().setMainSettings(settings);
            } else if (!settings.getShowExtruderStateChanges() && isChecked) {
                Log.d("FragmentPluginOctolapse", "request to enable extruder state");
                settings.setShowExtruderStateChanges(true);
                fragment.getPlugin().setMainSettings(settings);
            }
        }
    }
}
