/*
 * Removes a swiped command from the stored command history. The adapter row is mapped to its
 * Command, the first stored entry with the same date is dropped, and the list is stored back and
 * saved through the activity. Then the visible history is rebuilt.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToDeleteCallback;

/**
 * Swipe to the left on a command of the history: the entry (matched by its date) is removed from
 * the saved history and the list is refreshed.
 */
public final class HistorySwipeCallback extends SwipeToDeleteCallback {

    public final FragmentCommands commands;
    public final HomeActivity activity;

    /**
     * context goes to the swipe base class and activity is used for saving; both are HomeActivity.
     */
    public HistorySwipeCallback(@NonNull final FragmentCommands commands, @NonNull final HomeActivity context,
                                @NonNull final HomeActivity activity) {
        super(context);
        this.commands = commands;
        this.activity = activity;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        commands.vibration.normal();
        final int position = viewHolder.getAdapterPosition();
        final SimpleRecyclerAdapter<?, ?> adapter = (SimpleRecyclerAdapter<?, ?>) commands.historyList.getAdapter();
        final Object item = adapter.getItem(position);
        // A row that is not a Command changes nothing stored, but the history is still refreshed
        // below.
        if (item instanceof Command) {
            final ArrayList<Command> history = Commands.getHistoryList();
            for (int i = 0; i < history.size(); i++) {
                // Only the first entry with an equal date is removed; any later entries sharing
                // that date stay.
                if (history.get(i).date == ((Command) item).date) {
                    history.remove(i);
                    break;
                }
            }
            Commands.setHistoryList(history);
            Commands.save(activity);
        }
        commands.refreshHistory();
    }
}
