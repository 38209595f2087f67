package unnamed;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.plugin.octolapse.model.MainSettings;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.tool.Log;

/**
 * PositionStateToggleListener class.
 *
 */
public final class PositionStateToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Hard reference to the Octolapse plugin fragment.
     */
    public final FragmentPluginOctolapse fragment;

    /**
     * Constructor.
     */
    public PositionStateToggleListener(FragmentPluginOctolapse fragment) {
        this.fragment = fragment;
    }

    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed
     * @param isChecked  The new checked state of buttonView
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Does nothing while the plugin status is unavailable, so the toggle can drift from the
        // server setting.
        if (fragment.getStatus().isAvailable()) {

            MainSettings settings = fragment.getStatus().getMainSettings();

            // Sends a request only when the checked state differs from the stored setting, so
            // programmatic setChecked with the same value causes no network call.
            if (settings.getShowPositionStateChanges() && !isChecked) {
                Log.d("FragmentPluginOctolapse", "request to disable position state");
                settings.setShowPositionStateChanges(false);
                fragment.getPlugin().setMainSettings(settings);
            } else if (!settings.getShowPositionStateChanges() && isChecked) {
                Log.d("FragmentPluginOctolapse", "request to enable position state");
                settings.setShowPositionStateChanges(true);
                fragment.getPlugin().setMainSettings(settings);
            }
        }
    }
}
