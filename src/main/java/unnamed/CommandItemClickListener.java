/*
 * Runs a saved command from either of two adapters that share this listener; the constructor used
 * decides which adapter type is stored, and onClick branches on that type to find the activity and
 * the command. The icon of the clicked row is kept so its loading state can be started here and
 * ended by CommandCallback with action 0 when the command completes.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentCommandsRightPanel;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Click on a custom command of the commands screen or of the right panel: the command at position
 * is run (after its own confirmation, if it asks one) and its icon loads until the result.
 */
public final class CommandItemClickListener implements View.OnClickListener {

    public final Object adapter;
    public final int position;
    public final int origin;
    public final BorderImageView iconView;

    public CommandItemClickListener(@NonNull final FragmentCommands.CommandAdapter adapter, final int position,
                                    @NonNull final FragmentCommands.CommandAdapter.CommandViewHolder holder) {
        this.adapter  = adapter;
        this.position = position;
        // The commands screen has no origin of its own, so 0 is stored for it.
        this.origin   = 0;
        this.iconView = holder.iconView;
    }

    public CommandItemClickListener(@NonNull final FragmentCommandsRightPanel.CommandAdapter adapter, final int position, final int origin,
                                    @NonNull final FragmentCommandsRightPanel.CommandAdapter.CommandViewHolder holder) {
        this.adapter  = adapter;
        this.position = position;
        this.origin   = origin;
        this.iconView = holder.iconView;
    }

    @Override
    public void onClick(View view) {
        final Activity activity;
        final Command command;
        if (adapter instanceof FragmentCommands.CommandAdapter) {
            final FragmentCommands.CommandAdapter commandAdapter = (FragmentCommands.CommandAdapter) adapter;
            // Only clicks on the commands screen vibrate; the right panel path skips it.
            commandAdapter.commands.vibration.normal();
            activity = commandAdapter.commands.getHomeActivity();
            command  = (Command) commandAdapter.getItem(position);
        }
        else {
            final FragmentCommandsRightPanel.CommandAdapter commandAdapter = (FragmentCommandsRightPanel.CommandAdapter) adapter;
            // getActivity returns null when the panel is no longer attached, which the check below
            // catches.
            activity = commandAdapter.panel.getActivity();
            command  = (Command) commandAdapter.getItem(position);
        }

        // Nothing starts loading when there is no activity or no command at position.
        if (activity == null || command == null) {
            return;
        }

        iconView.startLoading();
        CommandService.executeCommand(activity, command, new CommandCallback(iconView, 0));
    }
}
