/*
 * Carries a print time as a long, stored unchanged.
 */
package fr.braratec.octodroid.event.octoprint;

public class PrintTimeEvent
{
    public long printTime;

    public PrintTimeEvent(long printTime)
    {
        this.printTime = printTime;
    }
}
