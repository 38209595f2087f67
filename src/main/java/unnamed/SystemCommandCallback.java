package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;

/**
 * Result of a system command: shows the outcome toast on the UI thread, which then tells the
 * optional listener.
 */
public final class SystemCommandCallback implements OnCompletionListener {

    public final Activity activity;
    public final Command command;
    public final OnCompletionListener listener;

    public SystemCommandCallback(final Activity activity, final Command command, @Nullable final OnCompletionListener listener) {
        this.activity = activity;
        this.command = command;
        this.listener = listener;
    }

    @Override
    public void onCompletion(final boolean success) {
        activity.runOnUiThread(new CommandToast(activity, command, listener, success));
    }
}
