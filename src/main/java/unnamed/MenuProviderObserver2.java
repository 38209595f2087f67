/*
 * Lifecycle observer that removes a menu provider from its MenuHostHelper when the observed owner
 * reaches ON_DESTROY. Every other event is ignored.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class MenuProviderObserver2 implements LifecycleEventObserver {
    public MenuProviderObserver2(MenuHostHelper menuHostHelper, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.menuProvider = menuProvider;
    }

    public final MenuHostHelper menuHostHelper;
    public final MenuProvider menuProvider;

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        // getClass() throws NullPointerException when the helper is null, so a null helper fails
        // on every event, not only on destroy.
        menuHostHelper.getClass();
        if ((event == Lifecycle.Event.ON_DESTROY ? 1 : -1) == 1) {
            menuHostHelper.removeMenuProvider(this.menuProvider);
        }
    }
}
