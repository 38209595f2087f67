/*
 * Raw Comparator that orders TimelapseObject items by ascending byte size.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;

import java.util.Comparator;

// Comparing two timelapse items according to their byte size.
public final class TimelapseByteSizeComparator implements Comparator {

    @Override
    public int compare(Object obj, Object obj2) {
        TimelapseObject first = (TimelapseObject) obj;
        TimelapseObject second = (TimelapseObject) obj2;

        // Only the sign of the difference matters: first 300 and second 500 give -200, so the
        // result is -1.
        return Integer.compare(first.getBytes() - second.getBytes(), 0);
    }

}
