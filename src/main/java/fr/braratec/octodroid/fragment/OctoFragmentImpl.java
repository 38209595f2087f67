/*
 * Base class for the app's fragments. Each attach is announced on the default EventBus with the
 * concrete fragment's class name. Subclasses also get the host HomeActivity and checks for whether
 * the fragment is usable and whether it is in landscape.
 */
package fr.braratec.octodroid.fragment;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.fragment.event.FragmentAttachedEvent;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Abstract class for Printoid fragments.
 */
public abstract class OctoFragmentImpl extends Fragment implements OctoFragment {

    static {
        // Runs once when the class loads, before any fragment is created, and enables AppCompat
        // vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    //region Fragment lifecycle methods
    @Override
    public void onAttach(@NotNull final Context context) {
        super.onAttach(context);

        EventBus.getDefault().post(new FragmentAttachedEvent(getClass().getName()));
    }
    //endregion


    //region Internal methods
    public HomeActivity getHomeActivity() {
        // Casts the host activity; this is null when the fragment is not attached.
        return (HomeActivity) getActivity();
    }

    public boolean isAvailable() {
        return getContext() != null && isAdded();
    }

    public boolean isLandscape() {
        // isAvailable is checked first so that getHomeActivity is not null when its resources are
        // read; a detached fragment reports false.
        return isAvailable() && getHomeActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
    //endregion
}
