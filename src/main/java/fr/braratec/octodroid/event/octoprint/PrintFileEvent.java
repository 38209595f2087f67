/*
 * Names a file to print, stored as given without any validation.
 */
package fr.braratec.octodroid.event.octoprint;

public class PrintFileEvent
{
    public String filename;

    public PrintFileEvent(String filename)
    {
        this.filename = filename;
    }
}
