/*
 * Serves two unrelated callbacks through three untyped fields whose meaning depends on which
 * method runs. As a result listener, owner is a WemoSwitchPlugin, callback an optional result
 * listener and payload a smart plug; a successful response schedules a sync on the command
 * executor. As a fetch listener, owner is a debug-bridge fragment, callback an image view and
 * payload a message, and the response is copied to the clipboard.
 */
package unnamed;

import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Listener for API-based Wemo syncing result.
 */
public final class WemoResultListener implements OnResultListener, OnFetchListener {

    public final Object owner;
    public final Object callback;
    public final Object payload;

    public WemoResultListener(Object owner, Object callback, Object payload) {
        this.owner = owner;
        this.callback = callback;
        this.payload = payload;
    }


    @Override
    public void onResult(Response response) {
        WemoSwitchPlugin thisRef = (WemoSwitchPlugin) owner;
        final OnResultListener successCallback = (OnResultListener) callback;
        final ArrSmartplug arrSmartplug = (ArrSmartplug) payload;

        // Return event to listener.
        if (successCallback != null) {
            // The caller's listener gets every response first, including failed and null ones; a
            // null listener is skipped.
            successCallback.onResult(response);
        }

        // Instruct sync when succeeded.
        if ((response != null) && response.isSuccess()) {
            // Only a non-null successful response schedules the sync, and the plugin and smart
            // plug are passed to the runnable.
            CommandExecutor.execute(new DispatchRunnable3(2, thisRef, arrSmartplug));
        }
    }


    @Override
    public void onFetched(final boolean success, final RichResponse richResponse) {
        FragmentDebugBridge thisRef = (FragmentDebugBridge) owner;
        BorderImageView imageView = (BorderImageView) callback;
        String serviceMessagePayload = (String) payload;

        // Stop loading dedicated view.
        imageView.stopLoading(success);

        // This runs after loading stops, whether or not the fetch succeeded, so failed responses
        // are also passed along with their flag.
        thisRef.copyResponseToClipboard(serviceMessagePayload, richResponse, success);
    }
}
