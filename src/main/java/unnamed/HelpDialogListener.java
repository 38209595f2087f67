package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

/**
 * Buttons of the commands help: "add" opens the form of a new custom command; "OK" only closes.
 */
public final class HelpDialogListener implements DialogFragment.DialogListener {

    public final transient FragmentCommands commands;

    public HelpDialogListener(@NonNull final FragmentCommands commands) {
        this.commands = commands;
    }

    @Override
    public void onDialogAction(@NonNull DialogInterface dialog, @NonNull DialogFragment.DialogAction action) {
        if (action == DialogFragment.DialogAction.NEGATIVE && commands != null) {
            commands.enterEditMode();
        }
    }
}
