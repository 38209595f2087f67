package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.activity.PasswordActivity;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.overlay.OverlayService;

/**
 * Runs later, on the main thread, what follows an error or the end of a step, picked by action:
 * 4: the password screen's fingerprint icon loses its red error tint;
 * 5: a slicer profile was deleted: the editor reports it and closes;
 * 6: the commands panel has slid away: its fragment goes and the previous feature comes back;
 * 7 (and any other): the overlay's stream failed: the overlay hides its stream.
 */
public final class DelayedErrorResetTask implements Runnable {

    public final Object target;
    public final int action;

    public DelayedErrorResetTask(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 4:
                ((PasswordActivity) target).fingerprintIcon.clearColorFilter();
                break;
            case 5: {
                final FragmentSlicerEditProfile fragment = (FragmentSlicerEditProfile) target;
                fragment.notifyProfileChanged(fragment.currentProfile, FragmentSlicerEditProfile.Mode.DELETION);
                break;
            }
            case 6:
                HomeActionNavigator.openFragment((HomeActionHelper) target, FragmentCommands.class);
                break;
            default:
                ((OverlayService) target).setOverlayVisible(false);
                break;
        }
    }
}
