/*
 * Resends a command from the history list when its row is swiped. The fragment supplies the
 * vibration, the list, the send method and the field that records which history command was chosen
 * last.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;
import fr.braratec.octodroid.ui.recycler.callback.SwipeToPlayCallback;

public final class CommandSwipeToPlayCallback extends SwipeToPlayCallback {

    public final FragmentCommands commands;


    public CommandSwipeToPlayCallback(FragmentCommands commands, HomeActivity activity) {
        super(activity);
        this.commands = commands;
    }

    @Override
    public final void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        commands.vibration.normal();

        final int position = viewHolder.getAdapterPosition();
        // The cast is unchecked, so the list's adapter must be a SimpleRecyclerAdapter of Command.
        final SimpleRecyclerAdapter<Command, ?> adapter = (SimpleRecyclerAdapter<Command, ?>) commands.historyList.getAdapter();
        final Command selectedCommand = adapter.getItem(position);

        if (selectedCommand != null) {
            commands.selectedHistoryCommand = selectedCommand;
            commands.sendCommand(selectedCommand.command, null);
        }

        // The row is rebound at its position in every case, including when no command was found
        // there.
        adapter.notifyItemChanged(position);
    }
}
