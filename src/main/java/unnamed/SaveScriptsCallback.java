package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentGcodeScripts;

/**
 * Answer of the server to the G-code scripts sent: the screen is updated by CommandSentRunnable;
 * when the save came from the quit question, the scripts panel closes once saved.
 */
public final class SaveScriptsCallback implements OnCompletionListener {

    public final FragmentGcodeScripts fragment;
    public final boolean askingToQuit;

    public SaveScriptsCallback(@NonNull final FragmentGcodeScripts fragment, final boolean askingToQuit) {
        this.fragment     = fragment;
        this.askingToQuit = askingToQuit;
    }

    @Override
    public void onCompletion(boolean success) {
        if (!fragment.isAvailable()) {
            return;
        }
        new CommandSentRunnable(fragment, success, askingToQuit).run();
    }
}
