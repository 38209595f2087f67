/*
 * Ties a menu provider's presence in a MenuHostHelper to a lifecycle crossing minState: the event
 * that reaches minState adds it, ON_DESTROY removes it through removeMenuProvider, and the event
 * that leaves minState takes it out of menuHost.b and runs menuHost.a. Other events are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuProviderObserver implements LifecycleEventObserver {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final MenuHostHelper menuHost;

    public final Lifecycle.State minState;
    public final MenuProvider menuProvider;


    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    public MenuProviderObserver(MenuHostHelper menuHost,
                                Lifecycle.State minState,
                                MenuProvider menuProvider) {
        this.menuHost     = menuHost;
        this.minState     = minState;
        this.menuProvider = menuProvider;
    }


    //########################################//
    //                                        //
    //      Intfc : LifecycleEventObserver    //
    //                                        //
    //########################################//

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source,
                               @NonNull Lifecycle.Event event) {

        Lifecycle.State minState = this.minState;

        // upTo maps CREATED to ON_CREATE, STARTED to ON_START and RESUMED to ON_RESUME; for
        // INITIALIZED or DESTROYED it returns null, which no delivered event equals, so the
        // provider is never added here.
        Lifecycle.Event upEvent = Lifecycle.Event.upTo(minState);

        if (event == upEvent) {

            menuHost.addMenuProvider(menuProvider);
        }
        else if (event == Lifecycle.Event.ON_DESTROY) {

            // Checked before downFrom, so with minState CREATED, whose downFrom is also
            // ON_DESTROY, only this branch runs.
            menuHost.removeMenuProvider(menuProvider);
        }
        else if (event == Lifecycle.Event.downFrom(minState)) {

            // e.g. with minState STARTED this runs on ON_STOP; unlike the ON_DESTROY branch it
            // edits menuHost.b directly and then runs menuHost.a.
            menuHost.b.remove(menuProvider);

            menuHost.a.run();
        }
    }

}
