/*
 * Sorts file lists, timelapses, print history and G-code commands in place. Each uses a comparator
 * chosen by SortMethod, and most of them fall back on compareNames for a natural, case-insensitive
 * name order. The file sort first drops non-favourites when asked, then puts folders ahead of
 * files. Timelapses and commands map only some methods and use name order for all the others.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;
import fr.braratec.octodroid.config.enumeration.SortMethod;
import fr.braratec.octodroid.database.command.GcodeCommand;

/**
 * Orders the lists of files, timelapses and G-code commands as chosen by the user.
 */
public final class SortTool {

    private SortTool() {
    }

    /**
     * Sorts the files in place and returns the same list. Folders always come first, by name; the
     * method orders the files after them. FAVORITES_ONLY removes every file that is not a favourite
     * (folders stay) and orders the rest by name.
     */
    @NonNull
    public static ArrayList<FileObject> sort(@Nullable final Context context, @NonNull final SortMethod method,
                                             @NonNull final ArrayList<FileObject> files) {
        // Removing through the iterator avoids a ConcurrentModificationException. Only FileDetails
        // that are not favourites go; other FileObject types stay.
        if (method == SortMethod.FAVORITES_ONLY) {
            final Iterator<FileObject> iterator = files.iterator();
            while (iterator.hasNext()) {
                final FileObject file = iterator.next();
                if (file instanceof FileDetails && !((FileDetails) file).isFavorite()) iterator.remove();
            }
        }
        // The comparator is built once, outside the sorting lambda.
        final Comparator<FileObject> byFile = fileComparator(method);
        Collections.sort(files, (a, b) -> {
            final boolean aFolder = a instanceof FolderDetails;
            final boolean bFolder = b instanceof FolderDetails;
            // A folder always sorts ahead of a file whatever the method: under NEWEST_FIRST,
            // folders still come first in ascending name order.
            if (aFolder != bFolder) return aFolder ? -1 : 1;
            if (aFolder) return compareNames(displayName(a), displayName(b));
            // Both entries are non-folders here. For every method except name order, byFile casts
            // them to FileDetails through details, so they must be FileDetails.
            return byFile.compare(a, b);
        });
        return files;
    }

    /**
     * Sorts the timelapses in place: by name, by date, or by size for the duration methods.
     */
    public static void sort(@NonNull final SortMethod method, @Nullable final List<? extends TimelapseObject> timelapses) {
        if (timelapses == null) return;
        final Comparator<TimelapseObject> byName = (a, b) -> compareNames(a.getName(), b.getName());
        final Comparator<TimelapseObject> comparator;
        switch (method) {
            case ALPHABETICAL_INVERTED: comparator = byName.reversed(); break;
            case NEWEST_FIRST:          comparator = (a, b) -> Long.compare(b.getDateTime(), a.getDateTime()); break;
            case OLDEST_FIRST:          comparator = (a, b) -> Long.compare(a.getDateTime(), b.getDateTime()); break;
            // The duration methods compare timelapses by their byte count.
            case SHORTEST_FIRST:        comparator = (a, b) -> Integer.compare(a.getBytes(), b.getBytes()); break;
            case LONGEST_FIRST:         comparator = (a, b) -> Integer.compare(b.getBytes(), a.getBytes()); break;
            // Any other method gives ascending name order.
            default:                    comparator = byName; break;
        }
        timelapses.sort(comparator);
    }

    /**
     * The printing history, most recently printed first.
     */
    public static void sortLastPrintedFirst(@Nullable final List<FileDetails> history) {
        if (history == null) return;
        // The arguments are swapped, so the larger (later) print date comes first.
        history.sort((a, b) -> Long.compare(b.getLastPrintDate(), a.getLastPrintDate()));
    }

    /**
     * The commands ordered by their G-code ("G1" before "G28", "M104"...), in place; returns the list.
     */
    @NonNull
    public static List<GcodeCommand> sortGcodeCommand(@NonNull final SortMethod method,
                                                      @NonNull final List<GcodeCommand> commands) {
        final Comparator<GcodeCommand> byCommand = (a, b) -> compareNames(a.getCommand(), b.getCommand());
        // Only ALPHABETICAL_INVERTED reverses the order; every other method gives ascending order.
        commands.sort(method == SortMethod.ALPHABETICAL_INVERTED ? byCommand.reversed() : byCommand);
        return commands;
    }

    @NonNull
    private static Comparator<FileObject> fileComparator(@NonNull final SortMethod method) {
        final Comparator<FileObject> byName = (a, b) -> compareNames(displayName(a), displayName(b));
        switch (method) {
            case ALPHABETICAL_INVERTED:
                return byName.reversed();
            case NEWEST_FIRST:
                return (a, b) -> Long.compare(details(b).getDate(), details(a).getDate());
            case OLDEST_FIRST:
                return (a, b) -> Long.compare(details(a).getDate(), details(b).getDate());
            case SHORTEST_FIRST:
                // Both sorts are stable, so entries that compare equal keep their input order.
                return (a, b) -> Long.compare(details(a).getEstimatedPrintTime(), details(b).getEstimatedPrintTime());
            case LONGEST_FIRST:
                return (a, b) -> Long.compare(details(b).getEstimatedPrintTime(), details(a).getEstimatedPrintTime());
            case MOST_SUCCESS:
                return (a, b) -> Float.compare(details(b).getSuccessRatio(), details(a).getSuccessRatio());
            case LESS_SUCCESS:
                return (a, b) -> Float.compare(details(a).getSuccessRatio(), details(b).getSuccessRatio());
            default:
                return byName;
        }
    }

    @NonNull
    private static FileDetails details(@NonNull final FileObject file) {
        return (FileDetails) file;
    }

    @NonNull
    private static String displayName(@NonNull final FileObject file) {
        // An empty display name falls back to the file name.
        return file.getDisplay().isEmpty() ? file.getName() : file.getDisplay();
    }

    /**
     * Case-insensitive, with runs of digits compared as numbers: "part2" before "part10".
     */
    static int compareNames(@Nullable final String a, @Nullable final String b) {
        // Null is treated as empty, so it sorts before any non-empty name.
        final String left = a == null ? "" : a;
        final String right = b == null ? "" : b;
        int i = 0, j = 0;
        while (i < left.length() && j < right.length()) {
            final char ca = left.charAt(i);
            final char cb = right.charAt(j);
            // When both sides are at a digit, the whole run of digits on each side is compared as
            // one number.
            if (Character.isDigit(ca) && Character.isDigit(cb)) {
                int endA = i, endB = j;
                while (endA < left.length() && Character.isDigit(left.charAt(endA))) endA++;
                while (endB < right.length() && Character.isDigit(right.charAt(endB))) endB++;
                // Leading zeros are stripped, but at least one digit is kept: "007" becomes "7"
                // and "000" becomes "0".
                final String numA = left.substring(i, endA).replaceFirst("^0+(?=.)", "");
                final String numB = right.substring(j, endB).replaceFirst("^0+(?=.)", "");
                // After stripping, a longer run is a bigger number: "part10" against "part2" gives
                // 2 - 1, a positive result. Runs of equal length compare lexicographically, which
                // matches numeric order.
                if (numA.length() != numB.length()) return numA.length() - numB.length();
                final int cmp = numA.compareTo(numB);
                if (cmp != 0) return cmp;
                // Equal numbers such as "007" and "7" let the scan go on after both runs.
                i = endA;
                j = endB;
            } else {
                // Other characters are compared one by one after lower-casing, so "Apple" and
                // "apple" tie at each position.
                final int cmp = Character.compare(Character.toLowerCase(ca), Character.toLowerCase(cb));
                if (cmp != 0) return cmp;
                i++;
                j++;
            }
        }
        // When one side runs out, the shorter remainder sorts first: "part" against "part2" gives
        // 0 - 1. "a07" and "a7" return 0.
        return (left.length() - i) - (right.length() - j);
    }
}
