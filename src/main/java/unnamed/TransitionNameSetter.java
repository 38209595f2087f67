/*
 * Runnable that assigns shared-element transition names to pairs of views. For each index below
 * count, it gives the i-th from-view the i-th from-name and the i-th to-view the i-th to-name,
 * through ViewCompat.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;

/**
 * Transition name setter.
 */
public final class TransitionNameSetter implements Runnable {

    public final int count;
    public final ArrayList fromViews;
    public final ArrayList fromNames;
    public final ArrayList toViews;
    public final ArrayList toNames;

    public TransitionNameSetter(int count, ArrayList fromViews, ArrayList fromNames, ArrayList toViews, ArrayList toNames) {
        this.count = count;
        this.fromViews = fromViews;
        this.fromNames = fromNames;
        this.toViews = toViews;
        this.toNames = toNames;
    }

    @Override
    public void run() {
        // All four lists need at least count entries, holding Views and Strings in the matching
        // positions, or get and the casts throw.
        for (int i = 0; i < this.count; i++) {
            ViewCompat.setTransitionName((View) this.fromViews.get(i), (String) this.fromNames.get(i));
            ViewCompat.setTransitionName((View) this.toViews.get(i), (String) this.toNames.get(i));
        }
    }
}
