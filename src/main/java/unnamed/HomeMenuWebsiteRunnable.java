/*
 * Deferred call that, when run, forwards the flag captured at construction to
 * onActionPrintoidWebSite on the actions of the helper's activity.
 */
package unnamed;

import fr.braratec.octodroid.home.menu.HomeMenuHelper;

public final class HomeMenuWebsiteRunnable implements Runnable {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final HomeMenuHelper helper;
    /**
     * Passed through unchanged; this class does not interpret it.
     */
    public final boolean onPrintoidWebsite;

    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    public HomeMenuWebsiteRunnable(final HomeMenuHelper helper,
                                   final boolean onPrintoidWebsite) {
        super();
        this.helper             = helper;
        this.onPrintoidWebsite  = onPrintoidWebsite;
    }


    //########################################//
    //                                        //
    //      Intfc : Runnable                  //
    //                                        //
    //########################################//

    @Override
    public void run() {
        // The activity and its actions are looked up inside run, not in the constructor, so
        // whatever they are at run time is used; a null from either getter throws
        // NullPointerException here.
        helper.getActivity().getActions().onActionPrintoidWebSite(onPrintoidWebsite);
    }

}
