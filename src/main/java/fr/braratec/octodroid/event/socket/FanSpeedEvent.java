/*
 * Carries a fan speed as a percentage; the range is not enforced.
 */
package fr.braratec.octodroid.event.socket;

public class FanSpeedEvent
{
    public int fanSpeedPercent;

    public FanSpeedEvent(int fanSpeedPercent)
    {
        this.fanSpeedPercent = fanSpeedPercent;
    }
}
