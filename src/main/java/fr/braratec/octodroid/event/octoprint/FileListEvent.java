/*
 * Pairs a list of FileObject entries with a flag saying whether the list arrived through an event,
 * storing both exactly as given.
 */
package fr.braratec.octodroid.event.octoprint;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;

import java.util.List;

public class FileListEvent
{
    public List<FileObject> files;
    public boolean fromEvent;

    public FileListEvent(List<FileObject> files, boolean fromEvent)
    {
        this.files = files;
        this.fromEvent = fromEvent;
    }
}
