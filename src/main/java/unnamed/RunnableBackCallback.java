/*
 * Adapts a Runnable to the platform back callback, running it each time a back gesture is
 * dispatched to this callback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class RunnableBackCallback implements OnBackInvokedCallback
{
    public final Runnable action;
    
    public RunnableBackCallback(final BackNavigationRunnable action) {
        this.action = action;
    }
    
    @Override
    public final void onBackInvoked() {
        this.action.run();
    }
}
