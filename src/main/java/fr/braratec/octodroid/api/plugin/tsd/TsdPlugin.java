/*
 * Queries the plugin state endpoint on an OctoPrint server. initCommands builds one GET command on
 * the plugin path with an empty body. getPluginState sends that command asynchronously through
 * CurlService for a given address and profile. The reply goes to a GadgetStatusListener that wraps
 * the caller's listener.
 */
package fr.braratec.octodroid.api.plugin.tsd;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.plugin.tsd.model.TsdPluginState;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.config.OctoPrintProfile;

import unnamed.GadgetStatusListener;

public class TsdPlugin extends AbstractPlugin {

    /**
     * This field is null until initCommands runs, and getPluginState sends whatever it holds, so
     * initCommands has to be called first.
     */
    public Command command;

    public TsdPlugin(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initCommands() {
        command = new Command("Get TSD plugin state", getPluginPath(), "", Command.Type.CURL, CommandType.GET);
    }

    @Override
    public String getPluginPath() {
        return "api/plugin/thespaghettidetective";
    }

    public void getPluginState(String address, OctoPrintProfile.Profile profile, OnTSDPluginStateListener listener){
        CurlService.sendAsync(command, null, new GadgetStatusListener(listener, 4),
                address, profile);
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    public static class TSD extends AbstractPluginModel {

        @Override
        public boolean isAvailable() {
            return true;
        }
    }

    /**
     * The caller supplies this callback pair, and the result arrives through one of its two
     * methods rather than as a return value.
     */
    public interface OnTSDPluginStateListener {
        void onPluginStateReceived(TsdPluginState tsdPluginState);
        void onPluginStateError();
    }
}
