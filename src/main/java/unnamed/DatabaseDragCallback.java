/*
 * Handles a left swipe on the reference list by vibrating, looking up the item at the swiped
 * position and showing its details if it is a G-code command; the row is redrawn afterwards.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.database.command.GcodeCommand;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToSeeCallback;

/**
 * Swipe to the left on a G-code of the reference list: its description is shown; the row slides
 * back into place.
 */
public final class DatabaseDragCallback extends SwipeToSeeCallback {

    public final FragmentCommands commands;

    public DatabaseDragCallback(@NonNull final FragmentCommands commands, @NonNull final HomeActivity activity) {
        // Only left swipes are enabled for this callback.
        super(activity, ItemTouchHelper.LEFT);
        this.commands = commands;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        commands.vibration.normal();
        final int position = viewHolder.getAdapterPosition();
        final SimpleRecyclerAdapter<?, ?> adapter = (SimpleRecyclerAdapter<?, ?>) commands.databaseList.getAdapter();
        final Object item = adapter.getItem(position);
        if (item instanceof GcodeCommand) {
            FragmentCommands.showGcodeCommandDetails(commands, (GcodeCommand) item);
        }
        // Rebinding the row brings back the view that ItemTouchHelper swiped off screen, so the
        // list keeps the item instead of showing a gap.
        adapter.notifyItemChanged(position);
    }
}
