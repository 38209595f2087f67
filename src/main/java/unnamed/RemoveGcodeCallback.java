/*
 * Turns the server's answer to a GCODE remove command into one call on the listener: success hands
 * back the code given at construction, anything else reports failure.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of the remove GCODE command; the listener gets back the code it asked for.
 */
public final class RemoveGcodeCallback implements OnResultListener {

    public final PrintoidPlugin.OnGcodeActionListener listener;
    public final String code;

    public RemoveGcodeCallback(final PrintoidPlugin.OnGcodeActionListener listener, final String code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        // A null response counts as a failure, the same as one whose isSuccess() is false.
        if (response != null && response.isSuccess()) {
            listener.onSuccess(code);
        } else {
            listener.onFailure();
        }
    }
}
