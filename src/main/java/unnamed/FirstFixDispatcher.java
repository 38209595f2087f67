/*
 * Runnable that, when run, passes a captured time-to-first-fix value to holder.b.onFirstFix,
 * provided holder.c is the same object as the captured executor.
 */
package unnamed;

import androidx.core.location.LocationManagerCompat;

import java.util.concurrent.Executor;

/**
 * Delivers a first fix to the callback if its executor is still the current one.
 */
public final class FirstFixDispatcher implements Runnable {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final LocationManagerCompat.h callbackHolder;
    public final Executor executor;
    /**
     * Forwarded unchanged; this class neither checks nor converts it.
     */
    public final int timeToFirstFix;

    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    public FirstFixDispatcher(LocationManagerCompat.h callbackHolder, Executor executor, int timeToFirstFix) {
        this.callbackHolder = callbackHolder;
        this.executor = executor;
        this.timeToFirstFix = timeToFirstFix;
    }

    @Override
    public void run() {
        final LocationManagerCompat.h holder = callbackHolder;
        // Identity comparison, not equals: if holder.c refers to any other object, or is null, by
        // the time run executes, the value is dropped and nothing is called.
        if (holder.c == executor) {
            holder.b.onFirstFix(timeToFirstFix);
        }
    }
}
