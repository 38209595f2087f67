package unnamed;

import androidx.annotation.NonNull;

/**
 * Joins a base address and a path with exactly one slash between them:
 * ("http://host/", "/downloads/a") and ("http://host", "downloads/a") both give
 * "http://host/downloads/a".
 */
public final class UrlJoiner {

    private UrlJoiner() {
    }

    @NonNull
    public static String join(@NonNull final String base, @NonNull final String path) {
        String left = base;
        while (left.endsWith("/")) {
            left = left.substring(0, left.length() - 1);
        }
        String right = path;
        while (right.startsWith("/")) {
            right = right.substring(1);
        }
        return left + "/" + right;
    }
}
