package unnamed;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.fragment.DashboardCardsFullscreenHelper;

/**
 * The full screen container has slid away: the card shown in it goes back to its own panel of the
 * dashboard (under its class name tag) and nothing is full screen any more.
 */
public final class PanelCloseCallback implements Runnable {

    public final DashboardCardsFullscreenHelper helper;
    public final Fragment fragment;
    @IdRes
    public final int containerId;
    public final Class<?> fragmentClass;

    public PanelCloseCallback(@NonNull final DashboardCardsFullscreenHelper helper, @NonNull final Fragment fragment, @IdRes final int containerId,
                              @NonNull final Class<?> fragmentClass) {
        this.helper        = helper;
        this.fragment      = fragment;
        this.containerId   = containerId;
        this.fragmentClass = fragmentClass;
    }

    @Override
    public void run() {
        // As in switchToFullScreen, the fragment leaves the container it is in before it is put in
        // another one.
        helper.fragmentManager.executePendingTransactions();
        helper.fragmentManager.beginTransaction().remove(fragment).commit();
        helper.fragmentManager.executePendingTransactions();
        helper.fragmentManager.beginTransaction().replace(containerId, fragment, fragmentClass.getName()).commit();
        helper.currentFullScreenTag = null;
    }
}
