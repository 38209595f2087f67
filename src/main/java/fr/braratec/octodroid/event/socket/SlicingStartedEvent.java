/*
 * Reports that slicing began for a file path and whether progress is available for it.
 */
package fr.braratec.octodroid.event.socket;

import androidx.annotation.NonNull;

public class SlicingStartedEvent
{
    @NonNull public String filePath;
    public boolean progressAvailable;

    public SlicingStartedEvent(@NonNull String filePath, boolean progressAvailable)
    {
        this.filePath = filePath;
        this.progressAvailable = progressAvailable;
    }
}
