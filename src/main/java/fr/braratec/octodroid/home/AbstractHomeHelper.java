package fr.braratec.octodroid.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import fr.braratec.octodroid.HomeActivity;

/**
 * Base of the helpers that the home screen is split into: each one holds the activity it works for
 * and the activity's fragment manager.
 */
public abstract class AbstractHomeHelper {

    @NonNull
    private final HomeActivity   activity;
    @NonNull
    public final FragmentManager fragmentManager;

    public AbstractHomeHelper(@NonNull final HomeActivity activity) {
        this.activity        = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    @NonNull
    public HomeActivity getActivity() {
        return activity;
    }
}
