/*
 * Carries a step number and a flag in one event object for whatever code handles it. The two
 * constants give step values, but the constructor accepts any int.
 */
package fr.braratec.octodroid.event.home;

public class InteractionTimeoutEvent
{
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;

    public int step;
    public boolean ignoreServerState;

    public InteractionTimeoutEvent(int p_step, boolean p_ignoreServerState)
    {
        step = p_step;
        ignoreServerState = p_ignoreServerState;
    }

    @Override
    public String toString()
    {
        return "InteractionTimeoutEvent{" +
                "step=" + step +
                ", ignoreServerState=" + ignoreServerState +
                '}';
    }
}
