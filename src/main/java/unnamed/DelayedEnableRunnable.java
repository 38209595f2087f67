package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.account.AccountActivity;
import fr.braratec.octodroid.fragment.FragmentGcodeScripts;
import fr.braratec.octodroid.fragment.FragmentMoreTools;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Deferred step, picked by action:
 * 3: the account created from the onboarding is reported: the account screen closes (its result
 *    is already set);
 * 5: the G-code scripts were saved a moment ago: the save button is disabled until the next edit;
 * 6: the printer tools panel has slid away: its fragment is removed, the previous feature returns;
 * 8: the menu's gadget status entry: the OctoPrint web interface is toggled.
 */
public final class DelayedEnableRunnable implements Runnable {

    public final Object target;
    public final int action;

    public DelayedEnableRunnable(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void run() {
        switch (action) {
            case 3:
                ((AccountActivity) target).finish();
                break;
            case 5:
                ((FragmentGcodeScripts) target).saveButton.setEnabled(false);
                break;
            case 6:
                HomeActionNavigator.openFragment((HomeActionHelper) target, FragmentMoreTools.class);
                break;
            default:
                ((HomeMenuHelper) target).getActivity().getActions().onActionOctoPrintWebInterface();
                break;
        }
    }
}
