/*
 * Loads one saved command into the commands screen's form and switches the screen to edit mode;
 * the position and command are fixed when the list item is bound.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.fragment.FragmentCommands;

/**
 * Edit button of a custom command: the form opens filled with the command, and saving it will
 * replace the command at position.
 */
public final class CommandEditClickListener implements View.OnClickListener {

    public final FragmentCommands.CommandAdapter adapter;
    public final int position;
    public final Command command;

    public CommandEditClickListener(@NonNull final FragmentCommands.CommandAdapter adapter, final int position,
                                    @NonNull final Command command) {
        this.adapter  = adapter;
        this.position = position;
        this.command  = command;
    }

    @Override
    public void onClick(View view) {
        final FragmentCommands commands = adapter.commands;
        commands.vibration.normal();

        // Recorded before the form is shown so the later save knows which list entry to overwrite.
        commands.editingIndex = position;
        commands.commandNameEdit.setText(command.name);
        commands.commandEdit.setText(command.command);
        // The type spinner is selected by enum ordinal, so its entries must follow the declaration
        // order of the type enum.
        commands.typeSpinner.setSelection(command.type.ordinal());
        commands.iconSpinner.setSelection(command.getIconIndexValue());
        commands.favoriteSwitch.setChecked(command.favorite);
        commands.waitResultSwitch.setChecked(command.waitResult);
        commands.confirmRequestSwitch.setChecked(command.confirmation);

        // Called last, once every field holds the command's values.
        commands.enterEditMode();
    }
}
