/*
 * Passes a visibility value to the view's setTransitionVisibility.
 */
package unnamed;

import android.view.View;

public final class TransitionVisibilityHelper {
    public static void applyTransitionVisibility(int i, View rootView) {
        rootView.setTransitionVisibility(i);
    }
}
