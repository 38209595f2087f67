package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.event.octoprint.FileListEvent;
import fr.braratec.octodroid.fragment.DashboardCardsFullscreenHelper;
import fr.braratec.octodroid.fragment.FragmentControl;

/**
 * Picked by action:
 * 5: the full screen selector has slid away: its fragment is removed;
 * 6: the control screen shows the message (also as a toast);
 * 7: a new file list arrived: it becomes the cached file list, which the move dialog and the
 *    file screens read.
 */
public final class FileListCommand implements Runnable {

    public final int action;
    public final Object target;
    public final Object argument;

    public FileListCommand(final int action, @NonNull final Object target, @NonNull final Object argument) {
        this.action   = action;
        this.target   = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (action) {
            case 5: {
                final DashboardCardsFullscreenHelper helper = (DashboardCardsFullscreenHelper) target;
                helper.fragmentManager.beginTransaction().remove((Fragment) argument).commitAllowingStateLoss();
                break;
            }
            case 6:
                ((FragmentControl) target).showMessage((String) argument, true);
                break;
            default: {
                final FileListEvent event = (FileListEvent) argument;
                if (event.files != null) {
                    Printoid.getCache().getFiles().setFiles(event.files);
                }
                break;
            }
        }
    }
}
