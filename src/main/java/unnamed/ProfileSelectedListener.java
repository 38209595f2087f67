package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.adapter.profileselector.holder.ProfileSelectorViewHolder;

import kotlin.jvm.functions.Function1;

/**
 * Picked by action:
 * 0: result of the storage permission asked by the monitor before the real-time simulator: once
 *    granted, the simulator opens;
 * 1: long press on a profile of the editor's selector: the drag that reorders profiles starts.
 */
public final class ProfileSelectedListener implements Function1<Object, Boolean> {

    public final int action;
    public final Object target;

    public ProfileSelectedListener(final int action, @NonNull final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public Boolean invoke(Object argument) {
        if (action == 0) {
            final FragmentMonitor fragment = (FragmentMonitor) target;
            if (!Boolean.TRUE.equals(argument) || fragment.getHomeActivity() == null) {
                return false;
            }
            fragment.getHomeActivity().getActions().onActionRealTimeSimulator();
            return true;
        }

        final FragmentOctoPrintProfiles fragment = (FragmentOctoPrintProfiles) target;
        if (fragment.itemTouchHelper == null) {
            return false;
        }
        fragment.itemTouchHelper.startDrag((ProfileSelectorViewHolder) argument);
        return true;
    }
}
