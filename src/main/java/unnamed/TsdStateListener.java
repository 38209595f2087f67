package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.tsd.TsdPlugin;
import fr.braratec.octodroid.api.plugin.tsd.model.TsdPluginState;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.Log;

/**
 * Answer to the profile editor's query of the The Spaghetti Detective plugin: as for
 * OctoEverywhere, the connection starts whether the plugin state came back or not (the connection
 * itself tells whether it worked).
 */
public final class TsdStateListener implements TsdPlugin.OnTSDPluginStateListener {

    public final FragmentOctoPrintProfiles fragment;

    public TsdStateListener(@NonNull final FragmentOctoPrintProfiles fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPluginStateReceived(TsdPluginState tsdPluginState) {
        Log.i("FragmentOctoPrintProf", "onPluginStateReceived: " + tsdPluginState);
        FragmentOctoPrintProfiles.startTsdConnection(fragment);
    }

    @Override
    public void onPluginStateError() {
        Log.w("FragmentOctoPrintProf", "onPluginStateError");
        FragmentOctoPrintProfiles.startTsdConnection(fragment);
    }
}
