package fr.braratec.octodroid.tool;

import androidx.annotation.Nullable;

/**
 * Reads the parts of an OctoPrint version string such as "1.9.3" or "1.10.0rc2".
 * A missing or unreadable part counts as 0.
 */
public final class VersionTool {

    private VersionTool() {
    }

    public static int getServerVersionMajor(@Nullable final String version) {
        return leadingNumber(part(version, 0));
    }

    public static int getServerVersionMinor(@Nullable final String version) {
        return leadingNumber(part(version, 1));
    }

    public static int getServerVersionRevision(@Nullable final String version) {
        return leadingNumber(part(version, 2));
    }

    /**
     * The release candidate number: 2 for "1.10.0rc2", 0 when the version is no candidate.
     */
    public static int getServerVersionCandidate(@Nullable final String version) {
        if (version == null) return 0;
        final int index = version.indexOf("rc");
        return index < 0 ? 0 : leadingNumber(version.substring(index + 2));
    }

    @Nullable
    private static String part(@Nullable final String version, final int index) {
        if (version == null) return null;
        final String[] parts = version.trim().split("\\.");
        return index < parts.length ? parts[index] : null;
    }

    private static int leadingNumber(@Nullable final String text) {
        if (text == null) return 0;
        int end = 0;
        while (end < text.length() && Character.isDigit(text.charAt(end))) end++;
        if (end == 0) return 0;
        try {
            return Integer.parseInt(text.substring(0, end));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
