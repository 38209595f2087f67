package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of a G-code command: a null or failed response counts as a failure; the outcome toast is
 * shown on the UI thread, which then tells the optional listener.
 */
public final class GcodeCommandResultCallback implements OnResultListener {

    public final Activity activity;
    public final Command command;
    public final OnCompletionListener listener;

    public GcodeCommandResultCallback(final Activity activity, final Command command, @Nullable final OnCompletionListener listener) {
        this.activity = activity;
        this.command = command;
        this.listener = listener;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        final boolean success = response != null && response.isSuccess();
        activity.runOnUiThread(new CommandToast(activity, command, listener, success));
    }
}
