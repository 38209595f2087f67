/*
 * Click listener that dispatches on an integer kind with two untyped arguments. Kind 0 opens the
 * details of a stored G-code command, and any other kind opens the delete dialog for a file row.
 * The arguments are cast per branch, so each kind must be built with the matching pair.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.database.command.GcodeCommand;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentFiles;

public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Zero selects the command branch; every other value, including negatives, reaches default.
     */
    public final int    kind;

    public final Object first;

    public final Object second;

    @Override
    public final void onClick(View view) {
        switch ( kind ) {

            default: {
                FragmentFiles.FileItemBinder.FileItemClickHolder actionsHolder = (FragmentFiles.FileItemBinder.FileItemClickHolder) this.first;
                FileObject                file          = (FileObject) this.second;

                FragmentFiles.FileItemBinder fileAdapter = actionsHolder.binder;

                // The position comes from the binder's actionsPosition, not from this click, and
                // is passed together with the row's delete button.
                fileAdapter.fragment.showDeleteDialog(fileAdapter.actionsPosition, file, actionsHolder.deleteButton);

                break;
            }

            case 0: {
                FragmentCommands.DatabaseAdapter databaseAdapter = (FragmentCommands.DatabaseAdapter) this.first;
                GcodeCommand    gcodeCommand    = (GcodeCommand) this.second;

                FragmentCommands fragmentCommands = databaseAdapter.commands;
                // Vibration comes before the details are shown, so the press gets feedback right
                // away.
                fragmentCommands.vibration.normal();
                FragmentCommands.showGcodeCommandDetails(fragmentCommands, gcodeCommand);
            }
        }
    }

    public ViewClickHandler(int i, Object obj, Object obj2) {
        this.kind   = i;
        this.first  = obj;
        this.second = obj2;
    }
}
