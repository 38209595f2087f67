/*
 * Deletes a custom command when its confirmation dialog reports a positive action. The row is
 * first removed from the commands grid adapter, then the same index is passed, with the fragment's
 * home activity, to Commands.removeAndSave. The fragment and index are captured at construction,
 * so both removals act on the position known when the dialog was built.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

/**
 * A {@link DialogFragment.DialogListener} implementation for custom command removal.<br>
 * Upon positive click, delete a command.<br>
 * <br>
 *
 * @see FragmentCommands
 */
public final class CommandDeleteListener implements DialogFragment.DialogListener, Serializable {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    public final FragmentCommands commands;

    /**
     * Index of the command to delete; it is used for both the adapter row and the stored list, so
     * the two must keep the same order.
     */
    public final int position;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    public CommandDeleteListener(@NonNull final FragmentCommands commands,
                                 final int position) {
        this.commands = commands;
        this.position = position;
    }

    // *********************************************************************************************
    // INTERFACE METHODS
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDialogAction(@NonNull final DialogInterface dialog, @NonNull final DialogFragment.DialogAction action) {
        // Any action other than POSITIVE returns without changing the grid or the stored commands.
        if (action == DialogFragment.DialogAction.POSITIVE) {
            ((FragmentCommands.CommandAdapter) commands.commandsGrid.getAdapter()).remove(position);
            Commands.removeAndSave(commands.getHomeActivity(), position);
        }
    }
}
