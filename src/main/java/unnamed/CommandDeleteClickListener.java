package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.fragment.FragmentCommands;

/**
 * Delete button of a custom command: the command at position is removed from the saved list and
 * the grid is refreshed.
 */
public final class CommandDeleteClickListener implements View.OnClickListener {

    public final FragmentCommands.CommandAdapter adapter;
    public final int position;

    public CommandDeleteClickListener(@NonNull final FragmentCommands.CommandAdapter adapter, final int position) {
        this.adapter  = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final FragmentCommands commands = adapter.commands;
        commands.vibration.normal();
        Commands.removeAndSave(commands.getHomeActivity(), position);
        commands.refreshCommandList();
    }
}
