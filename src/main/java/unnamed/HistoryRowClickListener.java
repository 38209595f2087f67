package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentFiles;
import fr.braratec.octodroid.spool.SpoolsManagerTool;

/**
 * Picked by action:
 * 0: click on a command of the history: it becomes the selected history command and fills the
 *    direct input, ready to be sent again;
 * 1: spool button of the actions row under a file: the file's filament is entered on a spool of
 *    the spools manager (once that app is available).
 */
public final class HistoryRowClickListener implements View.OnClickListener {

    public final int action;
    public final Object owner;
    public final Object item;

    public HistoryRowClickListener(final int action, @NonNull final Object owner, @NonNull final Object item) {
        this.action = action;
        this.owner  = owner;
        this.item   = item;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            final FragmentCommands commands = ((FragmentCommands.HistoryAdapter) owner).commands;
            final Command command = (Command) item;
            commands.vibration.normal();
            commands.selectedHistoryCommand = command;
            commands.directCommandEdit.setText(command.command);
            commands.directCommandEdit.setSelection(commands.directCommandEdit.length());
            return;
        }

        final FragmentFiles fragment = ((FragmentFiles.FileItemBinder.FileItemClickHolder) owner).binder.fragment;
        if (item instanceof FileDetails && SpoolsManagerTool.check(fragment.getHomeActivity())) {
            fragment.vibration.normal();
            SpoolsManagerTool.inputFileOnSpool(fragment.getHomeActivity(), (FileDetails) item);
        }
    }
}
