package unnamed;

import com.google.firebase.firestore.model.DocumentKey;

import fr.braratec.octodroid.database.command.GcodeCommand;

import java.util.Comparator;

/**
 * Kind 0 orders document keys; any other kind orders G-code commands.
 */
public final class SortComparator implements Comparator
{

    public final int kind;
    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0:
                return ((DocumentKey)o).compareTo((DocumentKey)o2);
            default:
                // Compares only the first character of each command, so commands sharing it tie;
                // an empty command throws.
                return ((GcodeCommand)o).getCommand().charAt(0) - ((GcodeCommand)o2).getCommand().charAt(0);
        }
    }

    public SortComparator(final int kind) {
        this.kind = kind;
    }
}
