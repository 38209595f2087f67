/*
 * Copies the clicked G-code's text into the fragment's direct command field and puts the cursor at
 * its end.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.database.command.GcodeCommand;
import fr.braratec.octodroid.fragment.FragmentCommands;

/**
 * Click on a G-code of the reference list: the G-code fills the direct input, ready to be
 * completed and sent.
 */
public final class DatabaseRowClickListener implements View.OnClickListener {

    public final int origin;
    public final FragmentCommands.DatabaseAdapter adapter;
    public final GcodeCommand command;

    public DatabaseRowClickListener(final int origin, @NonNull final FragmentCommands.DatabaseAdapter adapter,
                                    @NonNull final GcodeCommand command) {
        this.origin  = origin;
        this.adapter = adapter;
        this.command = command;
    }

    @Override
    public void onClick(View view) {
        // The fragment is reached through the adapter at click time and is not stored in the
        // listener.
        final FragmentCommands commands = adapter.commands;
        commands.vibration.normal();
        commands.directCommandEdit.setText(command.getCommand());
        // Setting the selection to the text length puts the cursor after the last character: for
        // G28 it lands at 3, so typed parameters are appended.
        commands.directCommandEdit.setSelection(commands.directCommandEdit.length());
    }
}
