/*
 * Runs one home menu action, chosen by an integer code, through the helper activity's actions.
 */
package unnamed;

import fr.braratec.octodroid.home.AbstractHomeHelper;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;

public final class MenuActionRunnable2 implements Runnable {

    public final HomeMenuHelper helper;
    public final int action;


    public MenuActionRunnable2(HomeMenuHelper menuHelper, int actionCode){
        action = actionCode;
        helper = menuHelper;
    }


    @Override
    public void run() {

        final int offChoice = action;
        final AbstractHomeHelper h = helper;

        // Code 0 opens OctoPrint profiles with false; every other code, negatives included, opens
        // timelapses.
        switch (offChoice) {

            case 0:
                h.getActivity().getActions().onActionOctoPrintProfiles(false);
                break;
            default:
                h.getActivity().getActions().onActionTimelapses();
                break;
        }

    }
}
