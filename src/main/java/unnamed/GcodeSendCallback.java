package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Answer to a G-code typed in the commands screen: the sending button stops loading with the
 * result; once sent, the direct input is emptied if it still holds that command.
 */
public final class GcodeSendCallback implements OnResultListener {

    public final FragmentCommands commands;
    @Nullable
    public final BorderImageView senderButton;
    public final String command;

    public GcodeSendCallback(@NonNull final FragmentCommands commands, @Nullable final BorderImageView senderButton,
                             @NonNull final String command) {
        this.commands     = commands;
        this.senderButton = senderButton;
        this.command      = command;
    }

    @Override
    public void onResult(@Nullable Response result) {
        final boolean success = result != null && result.isSuccess();
        if (senderButton != null) {
            senderButton.stopLoading(success);
        }
        if (success && commands.directCommandEdit != null && command.equals(commands.directCommandEdit.getText().toString())) {
            commands.directCommandEdit.setText("");
        }
    }
}
