/*
 * Carries two progress figures, one based on time and one on G-code, with no range enforced on
 * either.
 */
package fr.braratec.octodroid.event.octoprint;

public class PrintProgressEvent
{
    public double timeProgress;
    public double gcodeProgress;

    public PrintProgressEvent(double timeProgress, double gcodeProgress)
    {
        this.timeProgress = timeProgress;
        this.gcodeProgress = gcodeProgress;
    }
}
