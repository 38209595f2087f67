/*
 * Serves two unrelated callbacks through three untyped fields whose types depend on which callback
 * is used. As a result listener it holds a TuyaPlugin, an optional outer listener and a Smartplug.
 * As a fetch listener it holds a FragmentDebugBridge, a BorderImageView and a log title.
 */
package unnamed;

import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class TuyaSmartplugListener implements OnResultListener, OnFetchListener {

    public final Object primary;
    public final Object secondary;
    public final Object tertiary;


    public TuyaSmartplugListener(Object primary, Object secondary, Object tertiary) {
        this.tertiary = tertiary;
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final void onResult(Response response) {
        TuyaPlugin tuya = (TuyaPlugin) this.primary;
        OnResultListener listener = (OnResultListener) this.secondary;
        Smartplug smartplug = (Smartplug) this.tertiary;

        tuya.getClass();

        // The outer listener is optional, and when present it gets the response first, whatever
        // the outcome.
        if (listener != null) {
            listener.onResult(response);
        }

        // Only a non-null, successful response queues a follow-up CommandRunnable of kind 4 on the
        // executor.
        if (response != null && response.isSuccess()) {
            CommandExecutor.execute(new CommandRunnable(4, tuya, smartplug));
        }
    }

    @Override
    public final void onFetched(boolean success, RichResponse response) {
        FragmentDebugBridge holder = (FragmentDebugBridge) this.primary;
        BorderImageView view = (BorderImageView) this.secondary;
        String logTitle = (String) this.tertiary;

        holder.getClass();

        // Stops the button's loading with the fetch outcome, then copies the response to the
        // clipboard under the log title.
        view.stopLoading(success);
        holder.copyResponseToClipboard(logTitle, response, success);
    }
}
