/*
 * Groups small string helpers, a name lookup for inflater states, and two callback adapters for
 * Firestore and FCM tasks.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.util.Listener;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import java.util.List;

public final class InflaterStateUtil implements Listener, Continuation {

    /**
     * Each append helper changes the builder and returns its whole content as a string, not just
     * the appended part.
     */
    public static String appendStringAndChar(StringBuilder builder, String str, char c) {
        return builder.append(str).append(c).toString();
    }

    public static String appendBooleanAndString(StringBuilder builder, boolean value, String str) {
        return builder.append(value).append(str).toString();
    }

    public static StringBuilder newBuilderWith(String str) {
        return new StringBuilder().append(str);
    }

    /**
     * For example, a list of 3 items with multiplier 4 and offset 2 gives 14. There is no overflow
     * check.
     */
    public static int computeIndex(List list, int multiplier, int offset) {
        return (list.size() * multiplier) + offset;
    }

    public static String inflaterStateName(int i) {
        // Maps 1 through 10 to state names in order. Any other value, including 0, returns the
        // text "null", not a null reference.
        return i == 1 ? "HEADER" : i == 2 ? "HEADER_EXTRA_LEN" : i == 3 ? "HEADER_EXTRA" : i == 4 ? "HEADER_NAME" : i == 5 ? "HEADER_COMMENT" : i == 6 ? "HEADER_CRC" : i == 7 ? "INITIALIZE_INFLATER" : i == 8 ? "INFLATING" : i == 9 ? "INFLATER_NEEDS_INPUT" : i == 10 ? "TRAILER" : "null";
    }

    @Override
    public void onValue(Object obj) {
        // The value must be a String, or the cast fails.
        FirestoreClient.n((String) obj);
    }

    @Override
    public Object then(Task task) {
        return FcmBroadcastProcessor.c(task);
    }
}
