package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;

/**
 * Keeps the main screen's "menu showing" flag in step with the menu drawer (the start drawer; the
 * right panel's drawer has its own listener).
 */
public final class HomeMenuDrawerListener extends DrawerLayout.SimpleDrawerListener {

    public final HomeMenuHelper menu;
    public final HomeActivity activity;
    public final DrawerLayout drawerLayout;

    public HomeMenuDrawerListener(@NonNull final HomeMenuHelper menu, @NonNull final HomeActivity activity,
                                  @NonNull final DrawerLayout drawerLayout) {
        this.menu         = menu;
        this.activity     = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        activity.getActions().mMenuShowing = drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        activity.getActions().mMenuShowing = drawerLayout.isDrawerOpen(GravityCompat.START);
    }
}
