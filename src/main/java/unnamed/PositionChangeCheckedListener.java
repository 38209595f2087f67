/*
 * Keeps the Octolapse show-position-changes setting in step with a check box. When the plugin
 * status is available, the setting is changed and the main settings are pushed to the plugin, but
 * only when the box state differs from the stored value.
 */
package unnamed;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.plugin.octolapse.model.MainSettings;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.tool.Log;

public final class PositionChangeCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FragmentPluginOctolapse fragment;

    public PositionChangeCheckedListener(final FragmentPluginOctolapse f){
        fragment = f;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        final FragmentPluginOctolapse owner = fragment;

        // While the status is unavailable, toggles are dropped, so the box and the stored setting
        // can disagree.
        if(owner.getStatus().isAvailable()){
            final MainSettings settings = owner.getStatus().getMainSettings();

            /* catch a disabling position change check box event */
            if(settings.getShowPositionChanges() && !isChecked){
                Log.d("FragmentPluginOctolapse", "request to disable position change");
                settings.setShowPositionChanges(false);
                // The settings object read from the status is changed and then sent whole, not
                // just this flag.
                owner.getPlugin().setMainSettings(settings);
            }
            /* catch a enabling position change check box event */
            else if(!settings.getShowPositionChanges() && isChecked){
                Log.d("FragmentPluginOctolapse", "request to enable position change");
                settings.setShowPositionChanges(true);
                owner.getPlugin().setMainSettings(settings);
            }
        }
    }
}
