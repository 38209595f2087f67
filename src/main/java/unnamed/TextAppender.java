package unnamed;

import androidx.annotation.NonNull;

/**
 * Appends typed text to a command.
 */
public final class TextAppender {

    private TextAppender() {
    }

    /** ("G2", "8") gives "G28"; spaces are typed as text of their own. */
    @NonNull
    public static String append(@NonNull final String command, @NonNull final String text) {
        return command + text;
    }
}
