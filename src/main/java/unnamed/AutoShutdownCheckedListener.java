package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.account.AccountActivity;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginAutoShutdown;

/**
 * Picked by action:
 * 0: "automatic restore" box of the account screen: the option to be warned of a restore to make
 *    is stored as ticked;
 * 2: switch of the automatic shutdown page: the plugin is enabled or disabled on the server, when
 *    the switch differs from the plugin's state.
 */
public final class AutoShutdownCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final Object target;
    public final int action;

    public AutoShutdownCheckedListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (action == 0) {
            final AccountActivity activity = (AccountActivity) target;
            activity.getVibration().normal();
            activity.getDataBackupCloud().setWarnToRestoreOptionEnabled(isChecked);
            return;
        }

        final FragmentPluginAutoShutdown fragment = (FragmentPluginAutoShutdown) target;
        if (fragment.getStatus() == null || fragment.getStatus().isEnabled() == isChecked) {
            return;
        }
        if (isChecked) {
            fragment.getPlugin().enable();
        }
        else {
            fragment.getPlugin().disable();
        }
    }
}
