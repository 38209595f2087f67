/*
 * Carries a list of Slicer entries, keeping the caller's list reference rather than a copy.
 */
package fr.braratec.octodroid.event.octoprint;

import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer;

import java.util.List;

public class SlicerListEvent
{
    public List<Slicer> slicers;

    public SlicerListEvent(List<Slicer> slicers)
    {
        this.slicers = slicers;
    }
}
