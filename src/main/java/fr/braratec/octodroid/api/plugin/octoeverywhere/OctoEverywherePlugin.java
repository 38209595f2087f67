/*
 * Fetches the OctoEverywhere plugin state over HTTP and hands either the parsed result or an error
 * to a listener. initCommands must run before getPluginState, because the request uses
 * pluginStateCommand, which stays null until then. The plugin and its nested model always report
 * available.
 */
package fr.braratec.octodroid.api.plugin.octoeverywhere;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.plugin.octoeverywhere.model.OctoEverywherePluginState;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.config.OctoPrintProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class OctoEverywherePlugin extends AbstractPlugin {

    private static final String OCTOEVERYWHERE_PLUGIN_PATH = "api/plugin/octoeverywhere";

    public interface OnOctoEverywherePluginStateListener {

        /**
         * Called with the parsed state after a successful response whose body is valid JSON.
         */
        void onPluginStateReceived(@NonNull final OctoEverywherePluginState pluginState);

        /**
         * Called when there is no response, when the response is not successful, or when the body
         * is not a valid JSON object.
         */
        void onPluginStateError();

    }

    // Curl.
    public Command pluginStateCommand;

    public OctoEverywherePlugin(@NonNull final Context context) {

        super(context);
    }

    @Override
    public String getPluginPath() {

        return OCTOEVERYWHERE_PLUGIN_PATH;
    }

    /**
     * fullPath and profile go straight to CurlService along with the command; the request is sent
     * even when listener is null, and the result is then dropped.
     */
    public void getPluginState(final String fullPath, final OctoPrintProfile.Profile profile, final OnOctoEverywherePluginStateListener listener) {

        CurlService.sendAsync(pluginStateCommand, null, (response -> {

            if (listener == null) {

                return;
            }

            if (response == null || !response.isSuccess()) {

                listener.onPluginStateError();

                return;
            }

            try {

                // A body that is not a JSON object throws JSONException here and turns into an
                // error callback rather than a crash.
                final JSONObject jsonObject = new JSONObject(response.getBody());

                listener.onPluginStateReceived(OctoEverywherePluginState.parse(jsonObject));
            }
            catch (JSONException exception) {

                listener.onPluginStateError();
            }
        }), fullPath, profile);
    }

    @Override
    public void initCommands() {

        pluginStateCommand = new Command("Get OctoEverywhere plugin state",
                                    getPluginPath(),
                                    "",
                                    Command.Type.CURL,
                                    CommandType.GET);
    }

    @Override
    public boolean isAvailable() {

        return true;
    }

    public static class OctoEverywhere extends AbstractPluginModel {

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
