/*
 * Result callback that first forwards the response to an optional delegate, then, only for a
 * non-null successful response, queues a PreprocessingDoneRunnable built with 4, the plugin and
 * the smartplug on CommandExecutor.
 */
package unnamed;

import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

public final class TasmotaResultListener implements OnResultListener
{
    public final ArrSmartplug smartplug;
    public final TasmotaPlugin plugin;
    public final OnResultListener delegate;

    @Override
    public final void onResult(final Response response) {
        final TasmotaPlugin plugin = this.plugin;
        final OnResultListener delegate = this.delegate;
        // The delegate sees every response, including null and failed ones; a null delegate is
        // skipped.
        if (delegate != null) {
            delegate.onResult(response);
        }
        // A null response counts as failure, so no follow-up is queued.
        if ((response != null) && (response.isSuccess())) {
            CommandExecutor.execute(new PreprocessingDoneRunnable(4, plugin, smartplug));
        }
    }
    
    public TasmotaResultListener(final TasmotaPlugin plugin, final OnResultListener delegate, final ArrSmartplug smartplug) {
        this.plugin = plugin;
        this.delegate = delegate;
        this.smartplug = smartplug;
    }
}
