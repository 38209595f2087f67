package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of adding a watched G-code to the plugin: the listener gets the code on success; a null
 * response counts as a failure.
 */
public final class AddGcodeCallback implements OnResultListener {

    public final PrintoidPlugin.OnGcodeActionListener listener;
    public final String code;

    public AddGcodeCallback(final PrintoidPlugin.OnGcodeActionListener listener, final String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        if (response != null && response.isSuccess()) {
            listener.onSuccess(code);
        } else {
            listener.onFailure();
        }
    }
}
