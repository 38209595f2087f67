package unnamed;

import androidx.annotation.NonNull;

/**
 * Builds a webcam address from a scheme prefix ("http://" or "https://"), the server address
 * without scheme and a path that starts with "/".
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    @NonNull
    public static String buildUrl(@NonNull String schemePrefix, @NonNull String server, @NonNull String path) {
        return new StringBuilder(schemePrefix).append(server).append(path).toString();
    }
}
