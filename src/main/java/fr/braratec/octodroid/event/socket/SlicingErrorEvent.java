/*
 * Reports a slicing failure, where isAborted tells an abort apart from other errors.
 */
package fr.braratec.octodroid.event.socket;

public class SlicingErrorEvent
{
    public boolean isAborted;

    public SlicingErrorEvent(boolean isAborted)
    {
        this.isAborted = isAborted;
    }
}
