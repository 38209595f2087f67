/*
 * Orders timelapses alphabetically by display name, ignoring case. Both arguments must be
 * timelapse objects with non-null display names, otherwise the cast or the comparison throws.
 */
package unnamed;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;

import java.util.Comparator;

/**
 * <p>
 * This class allows to compare timelapses by display name, ignoring case.
 */
public final class TimelapseNameComparator implements Comparator {

    // Implementation ---------------------------------------------------------------------------------------------------------------------------------

    @Override
    public final int compare(Object o1, Object o2) {
        TimelapseObject timelapse1 = (TimelapseObject) o1;
        TimelapseObject timelapse2 = (TimelapseObject) o2;

        // Example: "beta" against "Alpha" gives a positive result, so Alpha sorts first.
        return timelapse1.getDisplayName().compareToIgnoreCase(timelapse2.getDisplayName());
    }
}
