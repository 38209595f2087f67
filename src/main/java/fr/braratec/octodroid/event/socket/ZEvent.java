/*
 * Carries a single Z value as a float, stored unchanged.
 */
package fr.braratec.octodroid.event.socket;

public class ZEvent
{
    public float z;

    public ZEvent(float z)
    {
        this.z = z;
    }
}
