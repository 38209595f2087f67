/*
 * Handles a swipe on the reference list by vibrating and, when the swiped item is a G-code
 * command, sending its text through the fragment; the row is then redrawn in place.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.database.command.GcodeCommand;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToPlayCallback;

/**
 * Swipe to the right on a G-code of the reference list: the G-code is sent to the printer and the
 * row slides back into place.
 */
public final class DatabaseSwipeCallback extends SwipeToPlayCallback {

    public final FragmentCommands commands;

    public DatabaseSwipeCallback(@NonNull final FragmentCommands commands, @NonNull final HomeActivity activity) {
        super(activity);
        this.commands = commands;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        commands.vibration.normal();
        final int position = viewHolder.getAdapterPosition();
        final SimpleRecyclerAdapter<?, ?> adapter = (SimpleRecyclerAdapter<?, ?>) commands.databaseList.getAdapter();
        final Object item = adapter.getItem(position);
        if (item instanceof GcodeCommand) {
            // No completion listener is passed, so nothing here learns whether the send worked.
            commands.sendCommand(((GcodeCommand) item).getCommand(), null);
        }
        // Rebinding the swiped row brings its view back, since the item stays in the list.
        adapter.notifyItemChanged(position);
    }
}
