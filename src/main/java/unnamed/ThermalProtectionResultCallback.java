package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of the thermal protection command (the fragment's listener for it is
 * ThermalProtectionCallback).
 */
public final class ThermalProtectionResultCallback implements OnResultListener {

    public final PrintoidPlugin.OnCommandListener listener;

    public ThermalProtectionResultCallback(final PrintoidPlugin.OnCommandListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        // A null response counts as a failure.
        if (response != null && response.isSuccess()) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
