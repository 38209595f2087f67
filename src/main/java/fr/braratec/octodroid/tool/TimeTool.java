package fr.braratec.octodroid.tool;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Durations, dates and times as the screens show them.
 */
public final class TimeTool {

    private static final String[] ISO_8601_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    private TimeTool() {
    }

    /**
     * A duration in seconds in days, hours, minutes (and seconds when asked): 3725 gives
     * "1h 02min 05s" with seconds, "1h 02min" without. Under one minute without seconds gives "0min".
     * Negative durations count as 0.
     */
    @NonNull
    public static String toEasyRead(final long seconds, final boolean withSeconds) {
        final long total = Math.max(0, seconds);
        final long days = total / 86400;
        final long hours = (total % 86400) / 3600;
        final long minutes = (total % 3600) / 60;
        final long secs = total % 60;

        final StringBuilder builder = new StringBuilder();
        if (days > 0) builder.append(days).append("d ");
        if (days > 0 || hours > 0) builder.append(hours).append("h ");
        if (builder.length() > 0) {
            builder.append(String.format(Locale.ROOT, "%02dmin", minutes));
        } else {
            builder.append(minutes).append("min");
        }
        if (withSeconds) builder.append(String.format(Locale.ROOT, " %02ds", secs));
        return builder.toString();
    }

    /**
     * A duration in seconds as a clock: 3725.4 gives "01:02:05".
     */
    @NonNull
    public static String timeToHumanRead(final double seconds) {
        final long total = Math.max(0, Math.round(seconds));
        return String.format(Locale.ROOT, "%02d:%02d:%02d", total / 3600, (total % 3600) / 60, total % 60);
    }

    @NonNull
    public static String toEndTimeOfDay(final long millisFromNow) {
        return toEndTimeOfDay(millisFromNow, false, true);
    }

    /**
     * The time of day reached in the given milliseconds from now, "HH:mm" (or "HH:mm:ss").
     *
     * @param withSeconds shows the seconds
     * @param withDay     adds the day's short name when the time falls on another day
     */
    @NonNull
    public static String toEndTimeOfDay(final long millisFromNow, final boolean withSeconds, final boolean withDay) {
        final long now = System.currentTimeMillis();
        final Calendar end = Calendar.getInstance();
        end.setTimeInMillis(now + millisFromNow);
        final Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);

        final boolean sameDay = end.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && end.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
        final String pattern = (withDay && !sameDay ? "EEE " : "") + (withSeconds ? "HH:mm:ss" : "HH:mm");
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(end.getTime());
    }

    /**
     * The date and time of the given instant in the device's formats.
     */
    @NonNull
    public static String toDate(@NonNull final Context context, final long millis) {
        final Date date = new Date(millis);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * How long before "now" the given instant was, like "3 hours ago".
     *
     * @param abbreviated uses the short unit names ("3 hr. ago")
     */
    @NonNull
    public static String toDiffDate(@NonNull final Context context, final long millis, final long now,
                                    final boolean abbreviated) {
        final int flags = abbreviated ? DateUtils.FORMAT_ABBREV_RELATIVE : 0;
        return DateUtils.getRelativeTimeSpanString(millis, now, DateUtils.MINUTE_IN_MILLIS, flags).toString();
    }

    /**
     * Reads an ISO 8601 date ("2021-03-04T10:20:30Z", "2021-03-04T10:20:30.123+01:00" or
     * "2021-03-04"); null when it can't be read.
     */
    @Nullable
    public static Calendar dateISO8601ToCalendar(@Nullable final String text) {
        if (text == null || text.trim().isEmpty()) return null;
        final String value = text.trim();
        for (final String pattern : ISO_8601_PATTERNS) {
            final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            format.setLenient(false);
            if (!pattern.endsWith("XXX")) format.setTimeZone(TimeZone.getDefault());
            try {
                final ParsePosition position = new ParsePosition(0);
                final Date date = format.parse(value, position);
                if (date == null || position.getIndex() != value.length()) continue;
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                return calendar;
            } catch (IllegalArgumentException e) {
                // Next pattern.
            }
        }
        return null;
    }
}
