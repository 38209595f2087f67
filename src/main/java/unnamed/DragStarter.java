/*
 * Kotlin function object that takes a profile row's view holder, starts a drag for it on the
 * fragment's ItemTouchHelper and returns Unit. This lets Kotlin code that expects a
 * (ProfileViewHolder) -> Unit callback start a reorder.
 */
package unnamed;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfileSelector;
import fr.braratec.octodroid.fragment.adapter.profile.holder.ProfileViewHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Items drag starter.
 */
public final class DragStarter implements Function1<ProfileViewHolder, Unit> {

    public final FragmentOctoPrintProfileSelector fragment;

    public DragStarter(FragmentOctoPrintProfileSelector selector) {
        fragment = selector;
    }

    @Override
    public Unit invoke(ProfileViewHolder viewHolder) {
        fragment.itemTouchHelper.startDrag(viewHolder);
        // Unit.INSTANCE is the single Unit value that Function1's return type requires.
        return Unit.INSTANCE;
    }
}
