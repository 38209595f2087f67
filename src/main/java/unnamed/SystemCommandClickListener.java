/*
 * On a click on a system command row, vibrates through the owning dialog fragment. It then wraps
 * the row's command in a service Command and passes it, with the fragment's activity, to
 * CommandService.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.system.SystemCommand;
import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment;
import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment.CommandAdapter;

/**
 * <p>
 * Click listener on a System command item.
 */
public final class SystemCommandClickListener implements View.OnClickListener {

    public final CommandAdapter holder;
    public final SystemCommand command;

    public SystemCommandClickListener(CommandAdapter holder, SystemCommand systemCommand) {
        this.holder = holder;
        this.command = systemCommand;
    }

    @Override
    public final void onClick(View view) {
        SystemCommandDialogFragment fragment = holder.fragment;

        // Vibrate !
        fragment.vibration.normal();

        Command serviceCommand = new Command(command);
        // getActivity() returns null once the fragment is detached, and that null is passed on as
        // is.
        CommandService.executeCommand(fragment.getActivity(), serviceCommand);
    }
}
