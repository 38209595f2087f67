package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.executor.CommandExecutor;

import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of a Wemo "off" command: the optional delegate is told first, then a success syncs the
 * switch state, as for the "on" command.
 */
public final class WemoOffResultListener implements OnResultListener {

    public final WemoSwitchPlugin plugin;
    public final OnResultListener delegate;
    public final ArrSmartplug smartplug;

    public WemoOffResultListener(WemoSwitchPlugin plugin, @Nullable OnResultListener delegate, ArrSmartplug smartplug) {
        this.plugin = plugin;
        this.delegate = delegate;
        this.smartplug = smartplug;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        if (delegate != null) {
            delegate.onResult(response);
        }
        if (response != null && response.isSuccess()) {
            CommandExecutor.execute(new DispatchRunnable3(2, plugin, smartplug));
        }
    }
}
