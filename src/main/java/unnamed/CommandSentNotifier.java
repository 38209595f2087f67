/*
 * Runnable that tells the user whether a command was sent. It pops a toast in check or error
 * style. When the command was sent and the image view has a handler, it posts a
 * DelayedAnimationStarter to run 1.5 seconds later; otherwise it clears the direct command field
 * at once.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/** Task for notifying the user if the command has been sent or not. */
public final class CommandSentNotifier implements Runnable {
    public final String commandText;

    public final boolean sent;
    public final BorderImageView view;
    public final FragmentCommands fragment;

    public CommandSentNotifier(FragmentCommands fragmentCommands, boolean sent, String commandText, BorderImageView imageView) {
        this.fragment = fragmentCommands;
        this.sent = sent;
        this.commandText = commandText;
        this.view = imageView;
    }

    @Override
    public final void run() {
        FragmentCommands fragment = this.fragment;
        // On failure the command text fills the string's format argument, so the user sees which
        // command failed; on success a fixed message is used.
        String message = this.sent ? fragment.getString(R.string.command_sent) : fragment.getString(R.string.command_not_sent, this.commandText);
        Toast.Type type = this.sent ? Toast.Type.CHECK : Toast.Type.ERROR;

        new Toast(fragment.getHomeActivity()).pop(message, type, 0);

        if (this.sent) {
            View imageView = this.view;
            // A null view, or a view with no handler because it is not attached, cannot take a
            // delayed post, so the field is cleared immediately instead.
            if (imageView == null || imageView.getHandler() == null) {
                fragment.directCommandEdit.setText("");
            } else {
                imageView.getHandler().postDelayed(new DelayedAnimationStarter(fragment, 5), 1500L);
            }
        }
    }
}
