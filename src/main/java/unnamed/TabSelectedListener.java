package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import fr.braratec.octodroid.fragment.FragmentDebugBridge;

/**
 * Bottom navigation of the debug bridge: the first item shows the API list, the second the
 * information list, the third the versions; the other tabs are hidden.
 */
@SuppressWarnings("deprecation")
public final class TabSelectedListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final FragmentDebugBridge fragment;
    public final int origin;

    public TabSelectedListener(@NonNull final FragmentDebugBridge fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        final Menu menu = fragment.bottomNav.getMenu();
        int index = -1;
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return false;
        }
        fragment.apisTab.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        fragment.infoTab.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        fragment.versionsTab.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        return true;
    }
}
