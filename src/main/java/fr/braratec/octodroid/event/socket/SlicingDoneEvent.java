/*
 * Reports that slicing finished for the given file path, with the time it took in seconds as a
 * float.
 */
package fr.braratec.octodroid.event.socket;

import androidx.annotation.NonNull;

public class SlicingDoneEvent
{
    @NonNull public String filePath;
    public float durationSeconds;

    public SlicingDoneEvent(@NonNull String filePath, float durationSeconds)
    {
        this.filePath = filePath;
        this.durationSeconds = durationSeconds;
    }
}
