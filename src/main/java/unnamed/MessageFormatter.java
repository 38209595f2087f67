package unnamed;

import androidx.annotation.NonNull;

/**
 * Joins a message prefix with a value ("current-head-" and 2 give "current-head-2").
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    @NonNull
    public static String format(@NonNull final String prefix, final int value) {
        return prefix + value;
    }

    @NonNull
    public static String concat(@NonNull final String message, final Object value) {
        return message + value;
    }
}
