/*
 * Passes the result of the bed warm duration command on to a PrintoidPlugin command listener,
 * calling exactly one of its two methods for each result received.
 */
package unnamed;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of the bed warm duration command. The opcode is kept as given.
 */
public final class WarmDurationCallback implements OnResultListener {

    public final PrintoidPlugin.OnCommandListener listener;
    public final int opcode;

    public WarmDurationCallback(final PrintoidPlugin.OnCommandListener listener, final int opcode) {
        this.listener = listener;
        this.opcode = opcode;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        // A null response and one that reports no success both end in onFailure, so the listener
        // is told exactly once either way.
        if (response != null && response.isSuccess()) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }
}
