package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;

/**
 * Follow-up of a successful TP-Link switch command (action 2): asks the plug's new state.
 */
public final class PluginCommandTask implements Runnable {

    public final int action;
    public final Object target;
    public final Object argument;

    public PluginCommandTask(final int action, @NonNull final Object target, @NonNull final Object argument) {
        this.action   = action;
        this.target   = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (action == 2) {
            ((TPLinkPlugin) target).queryState((Smartplug) argument);
        }
    }
}
