/*
 * Handles a click in one of two ways, chosen by an integer type. Type 0 copies a saved G-code
 * command into the commands fragment's input field, and every other type asks the files fragment
 * to move the clicked file. owner and item are untyped and cast in onClick, so the caller must
 * pass the pair that matches the type, or the cast throws a ClassCastException.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.database.command.GcodeCommand;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentFiles;

public final class ClickHandler3 implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object item;

    public ClickHandler3(int type, Object owner, Object item) {
        this.type = type;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // owner holds the adapter or holder and item the command or file, matching the
        // constructor's order.
        switch (type) {
            // Type 0 expects owner to be the commands database adapter and item a GcodeCommand.
            case 0:
                FragmentCommands.DatabaseAdapter dbAdapter = (FragmentCommands.DatabaseAdapter) owner;
                GcodeCommand command = (GcodeCommand) item;
                FragmentCommands fragment = dbAdapter.commands;
                fragment.vibration.normal();
                // The watcher is detached while the text is replaced and attached again
                // afterwards, so setting the text does not trigger it.
                fragment.directCommandEdit.removeTextChangedListener(fragment.commandInputWatcher);
                fragment.directCommandEdit.setText(String.format("%s ", command.getCommand()));
                // The cursor lands after the command and the trailing space added by the format;
                // for "G28" the text is "G28 " and the selection index is 4.
                fragment.directCommandEdit.setSelection(command.getCommand().length() + 1);
                fragment.directCommandEdit.requestFocus();
                fragment.directCommandEdit.addTextChangedListener(fragment.commandInputWatcher);
                break;
            default:
                FragmentFiles.FileItemBinder.FileItemClickHolder actionsHolder = (FragmentFiles.FileItemBinder.FileItemClickHolder) owner;
                FileObject fileObject = (FileObject) item;
                // Only a FileDetails can be moved; other file objects are ignored.
                if (fileObject instanceof FileDetails) {
                    actionsHolder.binder.fragment.moveFile((FileDetails) fileObject, actionsHolder.moveButton);
                }
                break;
        }
    }
}
