package unnamed;

import android.view.animation.Animation;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.ui.dialog.PrinterConnectedAlertDialog;
import fr.braratec.octodroid.ui.view.text.ChangingTextView;

/**
 * Runs later on the main thread, picked by action:
 * 2: the "printer connected" notice has been shown long enough: it closes;
 * 3: a timelapse was deleted: the list is fetched again and shown;
 * 4: the streaming panel has slid away: its fragment goes and the previous feature comes back;
 * 5: the menu's "profiles" entry: the profiles screen opens;
 * 7 (and any other): the changing text has been shown for its delay: it leaves with its out
 *    animation and the next text comes in.
 */
public final class FragmentRunnable implements Runnable {

    public final Object target;
    public final int action;

    public FragmentRunnable(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 2: {
                final PrinterConnectedAlertDialog dialog = (PrinterConnectedAlertDialog) target;
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
            }
            case 3:
                RefreshListener.reloadTimelapses((FragmentTimelapse) target);
                break;
            case 4:
                HomeActionNavigator.openFragment((HomeActionHelper) target, FragmentStreaming.class);
                break;
            case 5:
                ((HomeMenuHelper) target).getActivity().getActions().onActionOctoPrintProfiles(false);
                break;
            default: {
                final ChangingTextView view = (ChangingTextView) target;
                if (!view.attached) {
                    break;
                }
                view.outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        view.outAnimation.setAnimationListener(null);
                        if (view.attached) {
                            view.textIndex = (view.textIndex + 1) % view.texts.length;
                            view.startAnimation();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(view.outAnimation);
                break;
            }
        }
    }
}
