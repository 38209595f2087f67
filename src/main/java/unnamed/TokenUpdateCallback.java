/*
 * Adapts the HTTP result of the token update to the plugin's token listener.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of the token update command, told to the listener as a flag.
 */
public final class TokenUpdateCallback implements OnResultListener {

    public final PrintoidPlugin.OnTokenUpdateListener listener;

    public TokenUpdateCallback(final PrintoidPlugin.OnTokenUpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        // A null response and an unsuccessful one both give false, so the listener cannot tell a
        // lost request from a rejected one.
        listener.onTokenUpdated(response != null && response.isSuccess());
    }
}
