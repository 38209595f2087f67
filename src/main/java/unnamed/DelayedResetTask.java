package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.activity.PasswordActivity;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.overlay.OverlayService;
import fr.braratec.octodroid.video.webview.StreamingWebView;

/**
 * Puts something back in its first state, picked by action:
 * 4: the password keypad after a wrong or finished entry: the typed digits are cleared, the title
 *    of the current stage comes back and the keypad takes input again;
 * 5: the extrusion timeout ran out: the tool kept for the next extrusions is forgotten, so the
 *    next one asks again;
 * 6: the file details panel has slid away: its fragment goes and the previous feature comes back;
 * 7: the overlay's stream failed: it is no longer active;
 * 8 (and any other): the webcam snapshot could not be read: the page is set up at the view's own
 *    size.
 */
public final class DelayedResetTask implements Runnable {

    public final Object target;
    public final int action;

    public DelayedResetTask(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 4: {
                final PasswordActivity activity = (PasswordActivity) target;
                activity.enteredPassword = "";
                activity.onDigitEntered(null);
                activity.backButton.setEnabled(false);
                // Unlock mode has no stage (0), whose title updateTitle cannot map.
                if (activity.lockerMode) {
                    activity.updateTitle();
                }
                activity.setKeypadEnabled(true);
                break;
            }
            case 5:
                ((FragmentControl) target).selectedTool = -1;
                break;
            case 6:
                HomeActionNavigator.openFragment((HomeActionHelper) target, FragmentFileDetails.class);
                break;
            case 7:
                ((OverlayService) target).streamingActive = false;
                break;
            default:
                ((StreamingWebView) target).setupWebView(0, 0);
                break;
        }
    }
}
