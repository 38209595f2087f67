/*
 * Serves as one callback object for two unrelated completions, reading its three untyped fields
 * differently in each. When a fetch finishes, they are a debug-bridge fragment, an image view and
 * a URL suffix. When a command result arrives, they are a Tuya plugin, a result listener and a
 * smart plug. Which reading applies depends only on the method the caller invokes.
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

public final class DebugBridgeCallback implements OnResultListener, OnFetchListener {

    /**
     * The three fields are typed only at use, so the casts in onFetched or onResult throw
     * ClassCastException unless the constructor arguments match the role the callback was
     * registered for.
     */
    public final Object owner;
    public final Object listener;
    public final Object argument;

    public DebugBridgeCallback(Object owner, Object listener, Object argument) {
        this.owner = owner;
        this.listener = listener;
        this.argument = argument;
    }

    @Override
    public final void onFetched(boolean result, RichResponse response) {
        FragmentDebugBridge fragment = (FragmentDebugBridge) owner;
        BorderImageView imageView = (BorderImageView) listener;
        String urlSufix = (String) argument;
        imageView.stopLoading(result);
        fragment.copyResponseToClipboard(urlSufix, response, result);
    }

    @Override
    public final void onResult(Response result) {
        TuyaPlugin plugin = (TuyaPlugin) owner;
        OnResultListener calledListener = (OnResultListener) listener;
        Smartplug smartplug = (Smartplug) argument;

        // The caller's listener, when present, gets every result first, including failures; the
        // follow-up command is queued only after that, and only for a non-null successful
        // response.
        if (calledListener != null) {
            calledListener.onResult(result);
        }

        if (result != null && result.isSuccess()) {
            CommandExecutor.execute(new CommandRunnable(4, plugin, smartplug));
        }
    }
}
