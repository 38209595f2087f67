package unnamed;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.fragment.FragmentAppSettings;
import fr.braratec.octodroid.fragment.FragmentPrinterConnection;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.ui.view.text.AutoTypeTextView;

/**
 * Runs later on the main thread, picked by action:
 * 1: the app settings were filled again: the page goes back to its top;
 * 3: the printer connection panel has slid away: its fragment goes and the previous feature comes
 *    back;
 * 4: the menu's "profile settings" entry: the profile settings open;
 * 5: an onboarding page's animation starts;
 * 7 (and any other): the typing text has shown its text long enough: the next text is typed.
 */
public final class RefreshSettingsRunnable implements Runnable {

    public final Object target;
    public final int action;

    public RefreshSettingsRunnable(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 1:
                ((FragmentAppSettings) target).settingsScrollView.scrollTo(0, 0);
                break;
            case 3:
                HomeActionNavigator.openFragment((HomeActionHelper) target, FragmentPrinterConnection.class);
                break;
            case 4:
                ((HomeMenuHelper) target).getActivity().getActions().onActionProfileSettings();
                break;
            case 5:
                ((LottieAnimationView) target).playAnimation();
                break;
            default: {
                final AutoTypeTextView view = (AutoTypeTextView) target;
                // Detached views keep no cycle going.
                if (view.attached && view.texts.length > 0) {
                    view.textIndex = (view.textIndex + 1) % view.texts.length;
                    view.startTyping();
                }
                break;
            }
        }
    }
}
