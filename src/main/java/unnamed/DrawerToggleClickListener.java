package unnamed;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * Click listener for the toolbar navigation icon: toggles the drawer while the drawer
 * indicator is enabled, else forwards the click to the toolbar navigation listener.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {

    // The drawer toggle which will be triggered when the drawer icon is selected
    public final ActionBarDrawerToggle toggle;

    public DrawerToggleClickListener(final ActionBarDrawerToggle toggle) {
        this.toggle = toggle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(final View v) {

        // If the drawer indicator is enabled
        if (toggle.mDrawerIndicatorEnabled) {

            // toggle the drawer
            toggle.toggle();
        }
        else {

            // Or trigger the toolbar navigation listener of ActionBarDrawerToggle
            final View.OnClickListener listener = toggle.mToolbarNavigationClickListener;
            // The toolbar listener may be unset, in which case the click is dropped.
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }
}
