package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;
import fr.braratec.octodroid.fragment.FragmentTimelapse;

/**
 * Picked by action:
 * 0: the screen saver's resume was answered: its resume button stops loading;
 * 1: the timelapse configuration was sent: the save button stops loading and, once saved, the
 *    form counts as unmodified again (save button disabled).
 */
public final class ConfigSendCallback implements OnCompletionListener {

    public final Object target;
    public final int action;

    public ConfigSendCallback(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onCompletion(boolean success) {
        if (action == 0) {
            ((FragmentScreenSaver) target).resumeButton.stopLoading(success);
            return;
        }

        final FragmentTimelapse fragment = (FragmentTimelapse) target;
        fragment.saveConfigButton.stopLoading(success);
        if (success) {
            fragment.configModified = false;
            fragment.saveConfigButton.setEnabled(false);
        }
    }
}
