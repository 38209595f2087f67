/*
 * Reports a position within a file alongside the file's total size, both as longs, with no check
 * that the position lies within the size.
 */
package fr.braratec.octodroid.event.octoprint;

public class FilePositionEvent
{
    public long filePos;
    public long fileSize;

    public FilePositionEvent(long filePos, long fileSize)
    {
        this.filePos = filePos;
        this.fileSize = fileSize;
    }
}
