package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.tool.Log;

/**
 * "Enable" switch of the Octolapse page: when it differs from the plugin's state, Octolapse is
 * enabled or disabled on the server. Ignored while the plugin is not available.
 */
public final class EnableCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FragmentPluginOctolapse fragment;

    public EnableCheckedListener(@NonNull final FragmentPluginOctolapse fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!fragment.getStatus().isAvailable()) {
            return;
        }
        if (!Boolean.valueOf(isChecked).equals(fragment.getStatus().isEnabled())) {
            Log.d("FragmentPluginOctolapse", "request to " + (isChecked ? "enable" : "disable") + " Octolapse");
            fragment.getPlugin().setEnabled(isChecked);
        }
    }
}
