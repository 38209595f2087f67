/*
 * Carries a remaining time as a long, stored unchanged.
 */
package fr.braratec.octodroid.event.octoprint;

public class RemainingTimeEvent
{
    public long remainingTime;

    public RemainingTimeEvent(long remainingTime)
    {
        this.remainingTime = remainingTime;
    }
}
