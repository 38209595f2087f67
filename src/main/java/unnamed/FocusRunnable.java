package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfileSelector;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.video.player.CameraHandler;

/**
 * Runs on the main thread once a view is ready, picked by action:
 * 8: the file details page opened: focus moves onto the file name;
 * 9: the profile selector has faded out: its fragment goes (the dashboard is already under it);
 * 10: the menu's "dashboard mode" entry: the dialog to choose the dashboard mode opens;
 * 11 (and any other): the webcam stream failed: the loading view goes and the "not available"
 *    text shows.
 */
public final class FocusRunnable implements Runnable {

    public final Object target;
    public final int action;

    public FocusRunnable(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 8:
                ((FragmentFileDetails) target).nameView.requestFocus();
                break;
            case 9:
                HomeActionNavigator.closeFragment((HomeActionHelper) target, FragmentOctoPrintProfileSelector.class);
                break;
            case 10:
                ((HomeMenuHelper) target).getActivity().messages.startChooseDashboardModeIfNeeded(true);
                break;
            default: {
                final CameraHandler handler = (CameraHandler) target;
                // Both views exist only when the handler was given a container.
                if (handler.loadingView != null) {
                    handler.loadingView.setVisibility(View.GONE);
                }
                if (handler.unavailableView != null) {
                    handler.unavailableView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
