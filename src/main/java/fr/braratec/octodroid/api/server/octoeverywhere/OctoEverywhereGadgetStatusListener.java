/*
 * Receives a liveness flag and a possibly null gadget status from the status request.
 */
package fr.braratec.octodroid.api.server.octoeverywhere;

import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;

import javax.annotation.Nullable;

public interface OctoEverywhereGadgetStatusListener
{
    void onGadgetStatus(boolean alive, @Nullable OctoEverywhereGadgetStatus status);
}
