package fr.braratec.octodroid.tool;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Text helpers for the screens.
 */
public final class StringTool {

    private static final float KILO = 1024f;

    private StringTool() {
    }

    /**
     * A size in bytes as megabytes, or gigabytes from 1 GB on: 1572864 gives "1.5 MB".
     */
    @NonNull
    public static String toMBGB(final float bytes) {
        final float megaBytes = bytes / (KILO * KILO);
        if (megaBytes >= KILO) {
            return String.format(Locale.getDefault(), "%.2f GB", megaBytes / KILO);
        }
        return String.format(Locale.getDefault(), "%.1f MB", megaBytes);
    }

    /**
     * The first letter in upper case, the rest unchanged: "figurines" gives "Figurines".
     */
    @Nullable
    public static String upperCaseFirstLetter(@Nullable final String text) {
        if (TextUtils.isEmpty(text)) return text;
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }

    /**
     * The address without its port: "192.168.1.20:5000" gives "192.168.1.20". A bracketed IPv6
     * address keeps its brackets off: "[::1]:80" gives "::1".
     */
    @Nullable
    public static String removeIpPort(@Nullable final String address) {
        if (address == null) return null;
        String host = address.trim();
        if (host.startsWith("[")) {
            final int end = host.indexOf(']');
            return end > 0 ? host.substring(1, end) : host;
        }
        final int colon = host.indexOf(':');
        // More than one colon: a bare IPv6 address, which has no port to remove.
        if (colon >= 0 && colon == host.lastIndexOf(':')) {
            host = host.substring(0, colon);
        }
        return host;
    }

    /**
     * The exception's class name followed by its message, for the user's eyes:
     * "ConnectException: Connection refused".
     */
    @NonNull
    public static String exceptionToReadableString(@Nullable final Throwable throwable) {
        if (throwable == null) return "";
        final String message = throwable.getLocalizedMessage();
        final String name = throwable.getClass().getSimpleName();
        return TextUtils.isEmpty(message) ? name : name + ": " + message;
    }
}
