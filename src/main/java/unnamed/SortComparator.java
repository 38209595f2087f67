package unnamed;


import fr.braratec.octodroid.database.command.GcodeCommand;

import java.util.Comparator;

/**
 * Every kind orders G-code commands (the kind 0 arm, Firestore's DocumentKey order, a library
 * internal, is taken out).
 */
public final class SortComparator implements Comparator
{

    public final int kind;
    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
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
