package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.plugin.FragmentPluginPSU;
import fr.braratec.octodroid.config.ScreenLockMode;

/**
 * Power switch of the PSU control page: the printer's power supply is turned on or off (after the
 * "safe" checks of the plugin), unless the switch already shows the plugin's state or the screen
 * lock refuses critical commands.
 */
public final class PSUCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final FragmentPluginPSU fragment;

    public PSUCheckedListener(@NonNull final FragmentPluginPSU fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed() || fragment.getStatus().isON() == isChecked) {
            return;
        }
        if (!ScreenLockMode.canSendCriticalCommands(fragment.getHomeActivity())) {
            buttonView.setChecked(!isChecked);
            return;
        }
        if (isChecked) {
            fragment.getPlugin().turnPSUOnSafe(fragment.getHomeActivity());
        }
        else {
            fragment.getPlugin().turnPSUOffSafe(fragment.getHomeActivity());
        }
    }
}
