package unnamed;

import androidx.annotation.NonNull;

/**
 * String building shortcuts for toString() methods.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    /**
     * Appends the flag then the closing char, and returns the text: ("a=", true, '}') gives "a=true}".
     */
    @NonNull
    public static String appendBoolAndChar(@NonNull final StringBuilder builder, final boolean value, final char end) {
        return builder.append(value).append(end).toString();
    }
}
