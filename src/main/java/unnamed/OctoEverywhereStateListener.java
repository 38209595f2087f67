/*
 * Turns the OctoEverywhere plugin state reply into a connection start on the profiles fragment.
 * Both callbacks log under the same tag and then call the same static
 * FragmentOctoPrintProfiles.startOctoEverywhereConnection with the stored fragment. A received
 * state passes its printer id, while an error passes null, so the connection step is reached in
 * both cases, once with no id.
 */
package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.octoeverywhere.OctoEverywherePlugin;
import fr.braratec.octodroid.api.plugin.octoeverywhere.model.OctoEverywherePluginState;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.Log;

public final class OctoEverywhereStateListener implements OctoEverywherePlugin.OnOctoEverywherePluginStateListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    public final FragmentOctoPrintProfiles profiles;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    public OctoEverywhereStateListener(@NonNull final FragmentOctoPrintProfiles profiles) {
        // The fragment is held for the listener's life and handed to the static connection call
        // from either callback.
        this.profiles = profiles;
    }

    // *********************************************************************************************
    // OnOctoEverywherePluginStateListener IMPL
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPluginStateReceived(@NonNull final OctoEverywherePluginState octoEverywherePluginState) {
        Log.i("FragmentOctoPrintProf", "onPluginStateReceived: " + octoEverywherePluginState);
        // Only the printer id is taken from the received state; the rest of the state is just
        // logged.
        FragmentOctoPrintProfiles.startOctoEverywhereConnection(profiles, octoEverywherePluginState.getPrinterId());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPluginStateError() {
        Log.w("FragmentOctoPrintProf", "onPluginStateError");
        // An error still starts the connection, with null in place of a printer id.
        FragmentOctoPrintProfiles.startOctoEverywhereConnection(profiles, null);
    }
}
