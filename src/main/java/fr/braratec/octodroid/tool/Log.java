/*
 * Wraps android.util.Log with one global threshold: init turns a level name into the threshold,
 * and each method forwards a message only when the threshold is at or below that method's own
 * level.
 */
package fr.braratec.octodroid.tool;

import androidx.annotation.Nullable;

/**
 * The app's logger: hands each message to android.util.Log when its level is at or above the
 * level set by init (from the logLevel resource: verbose, debug, info, warn, error or none).
 */
public final class Log {

    /**
     * Until init runs, every message passes.
     */
    private static int minLevel = android.util.Log.VERBOSE;

    private Log() {
    }

    public static void init(@Nullable String level) {
        // The name is trimmed and lower-cased, so " WARN " works; a null, empty or unknown name
        // falls back to verbose.
        String name = level == null ? "" : level.trim().toLowerCase(java.util.Locale.ROOT);
        switch (name) {
            case "debug": minLevel = android.util.Log.DEBUG; break;
            case "info":  minLevel = android.util.Log.INFO; break;
            case "warn":  minLevel = android.util.Log.WARN; break;
            case "error": minLevel = android.util.Log.ERROR; break;
            // Integer.MAX_VALUE is above every android.util.Log level, so no method forwards
            // anything.
            case "none":  minLevel = Integer.MAX_VALUE; break;
            default:      minLevel = android.util.Log.VERBOSE; break;
        }
    }

    public static void v(String tag, String message) {
        // The same check pattern is used for every level: DEBUG passes when the threshold is
        // VERBOSE or DEBUG.
        if (minLevel <= android.util.Log.VERBOSE) android.util.Log.v(tag, message);
    }

    public static void d(String tag, String message) {
        if (minLevel <= android.util.Log.DEBUG) android.util.Log.d(tag, message);
    }

    public static void d(String tag, String message, Throwable throwable) {
        if (minLevel <= android.util.Log.DEBUG) android.util.Log.d(tag, message, throwable);
    }

    public static void i(String tag, String message) {
        if (minLevel <= android.util.Log.INFO) android.util.Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (minLevel <= android.util.Log.WARN) android.util.Log.w(tag, message);
    }

    public static void w(String tag, String message, Throwable throwable) {
        if (minLevel <= android.util.Log.WARN) android.util.Log.w(tag, message, throwable);
    }

    public static void e(String tag, String message) {
        if (minLevel <= android.util.Log.ERROR) android.util.Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        if (minLevel <= android.util.Log.ERROR) android.util.Log.e(tag, message, throwable);
    }
}
