/*
 * Static string helpers; the class also serves as a QuickAction dismiss listener.
 */
package unnamed;

import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.ui.dialog.quickaction.QuickAction;

public final class TextJoiner implements QuickAction.OnDismissListener {
    public static StringBuilder concatStrings(final String a, String b) {
        // Null arguments are appended as the text "null", as StringBuilder does.
        return new StringBuilder()
                .append(a)
                .append(b);
    }

    public static StringBuilder buildString(final int length, final String a, final String b, final String c, final String d) {
        // length only sets the initial capacity; longer text still fits because the builder grows,
        // and a negative length throws NegativeArraySizeException.
        return new StringBuilder(length)
                .append(a)
                .append(b)
                .append(c)
                .append(d);
    }

    /**
     * Maps 1, 2 and 3 to state names; any other value, such as 0, gives the string "null", not a
     * null reference.
     */
    public static String stateName(int which) {
        final String str;
        if (which == 1) {
            str = "NONE";
        } else if (which == 2) {
            str = "ADDING";
        } else if (which == 3) {
            str = "REMOVING";
        } else {
            str = "null";
        }
        return str;
    }

    @Override
    public void onDismiss() {
        final int defaultIndex = FragmentControl.defaultIndex;
    }
}
