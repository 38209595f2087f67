/*
 * Static helpers for the temperature screen and for logging: joining five strings, colouring a
 * chart data set from a colour resource, and writing a debug log line made of a message followed
 * by a number.
 */
package unnamed;

import android.util.Log;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.data.LineDataSet;

import fr.braratec.octodroid.fragment.FragmentTemperature;

public final class UiHelper {

    public static String concat(String s, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s)
                .append(s2)
                .append(s3)
                .append(s4)
                .append(s5)
                .toString();
    }

    public static void setLineColor(FragmentTemperature fragment, int color, LineDataSet dataSet) {
        // color is a resource id, resolved against the home activity, not a colour value.
        dataSet.setColor(ContextCompat.getColor(fragment.getHomeActivity(), color));
    }

    public static void logWithValue(String message, int value, String tag) {
        // The value is appended with no separator, so logWithValue("count=", 3, tag) logs
        // "count=3".
        Log.d(tag, message + value);
    }
}
