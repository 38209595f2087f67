package unnamed;

import fr.braratec.octodroid.api.executor.CommandExecutor;
import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Holds three untyped slots whose meaning depends on which interface method is called; each method
 * casts them to its own types, so filling them for one role and calling another throws
 * ClassCastException. The datatransport scheduler's critical section it also served was a library
 * internal, left to the library.
 */
public final class BoundCallback implements
        OnResultListener,
        OnFetchListener
{

    public final Object first, second, third;
    /**
     * Slots here are fragment, loading image and URL. Loading stops before the copy so the
     * indicator ends even if the copy throws.
     */
    @Override public final void onFetched(boolean isSuccess, final RichResponse response)
    {
        final FragmentDebugBridge       fragment = (FragmentDebugBridge)     this.first;
        final BorderImageView           loading  = (BorderImageView)         this.second;
        final String                    url      = (String)                  this.third;
        final int DEFAULT_VALUE = FragmentDebugBridge.DEFAULT_VALUE;

        loading.stopLoading(isSuccess);
        fragment.copyResponseToClipboard(url, response, isSuccess);
    }

    @Override
    public final void onResult(final Response response)
    {
        // Slots here are plugin, optional listener and smartplug. The listener hears every
        // response, including null or failed ones.
        final TasmotaPlugin                 plugin     = (TasmotaPlugin)        this.first;
        final OnResultListener              listener   = (OnResultListener)     this.second;
        final ArrSmartplug                  smartplug  = (ArrSmartplug)         this.third;

        if (listener != null) {
            listener.onResult(response);
        }

        // Follow-up work is queued only on a non-null, successful response.
        if ((response != null) &&
            (response.isSuccess()))
        {
            CommandExecutor.execute(new PreprocessingDoneRunnable(4, plugin, smartplug));
        }
    }

    public BoundCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
