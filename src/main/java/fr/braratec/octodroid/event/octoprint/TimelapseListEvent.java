/*
 * Carries a list of TimelapseObject entries, keeping the caller's list reference rather than a
 * copy.
 */
package fr.braratec.octodroid.event.octoprint;

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject;

import java.util.List;

public class TimelapseListEvent
{
    public List<TimelapseObject> timelapses;

    public TimelapseListEvent(List<TimelapseObject> timelapses)
    {
        this.timelapses = timelapses;
    }
}
