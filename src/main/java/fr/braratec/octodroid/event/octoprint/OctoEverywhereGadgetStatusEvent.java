/*
 * Carries the result of a gadget status request as a success flag and a status object that may be
 * null.
 */
package fr.braratec.octodroid.event.octoprint;

import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;

import javax.annotation.Nullable;

public class OctoEverywhereGadgetStatusEvent
{
    public boolean requestSucceed;
    /**
     * The constructor does not tie this field to requestSucceed, so readers must check for null
     * even when the flag is true.
     */
    @Nullable public OctoEverywhereGadgetStatus status;

    public OctoEverywhereGadgetStatusEvent(boolean requestSucceed, @Nullable OctoEverywhereGadgetStatus status)
    {
        this.requestSucceed = requestSucceed;
        this.status = status;
    }
}
