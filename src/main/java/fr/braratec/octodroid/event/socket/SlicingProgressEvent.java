/*
 * Reports slicing progress for a file path as a percentage.
 */
package fr.braratec.octodroid.event.socket;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

public class SlicingProgressEvent
{
    @NonNull public String filePath;
    /**
     * The 0 to 100 range is only a lint annotation on the constructor, so no runtime check clamps
     * this value.
     */
    public int progress;

    public SlicingProgressEvent(@NonNull String filePath, @IntRange(from = 0, to = 100) int progress)
    {
        this.filePath = filePath;
        this.progress = progress;
    }
}
