/*
 * Runs a delayed step picked by action; only action 4 does anything, asking the Tuya plugin for
 * the smart plug's state, and every other value leaves run empty.
 */
package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;

/**
 * Follow-up of a successful Tuya switch command (action 4): asks the plug's new state.
 */
public final class CommandRunnable implements Runnable {

    public final int action;
    public final Object target;
    public final Object argument;

    public CommandRunnable(final int action, @NonNull final Object target, @NonNull final Object argument) {
        this.action   = action;
        this.target   = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        // The casts assume target is the plugin and argument the plug.
        if (action == 4) {
            ((TuyaPlugin) target).queryState((Smartplug) argument);
        }
    }
}
