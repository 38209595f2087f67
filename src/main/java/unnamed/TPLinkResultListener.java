/*
 * Wraps a TP-Link command callback: the optional delegate sees every response, including null, and
 * a successful response then queues IndexedTask with 2, the plugin and the smartplug on
 * CommandExecutor. Forwarding happens before the success check, so the delegate is told of the
 * result whether or not the follow-up runs.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Forwards a TP-Link command result to the delegate and, on success, runs a follow-up task for
 * the smartplug.
 */
public final class TPLinkResultListener implements OnResultListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    public final TPLinkPlugin         plugin;
    /**
     * May be null, in which case results are not forwarded and only the follow-up check runs.
     */
    public final OnResultListener     delegate;
    public final Smartplug smartplug;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    public TPLinkResultListener(@NonNull final TPLinkPlugin plugin,
                                @Nullable final OnResultListener delegate,
                                @NonNull final Smartplug smartplug) {
        this.plugin    = plugin;
        this.delegate  = delegate;
        this.smartplug = smartplug;
    }

    // *********************************************************************************************
    // OnResultListener IMPL
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResult(@Nullable final Response response) {
        final OnResultListener listener = delegate;
        if (listener != null) {
            listener.onResult(response);
        }

        // The null check comes first because a null response is accepted here; null or failed
        // responses start no follow-up.
        if (response != null && response.isSuccess()) {
            // The constant 2 is passed unchanged along with the plugin and smartplug given to this
            // listener.
            CommandExecutor.execute(new IndexedTask(2, plugin, smartplug));
        }
    }
}
