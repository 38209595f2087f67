/*
 * Drives the Octolapse plugin through POST requests under "plugin/octolapse" and parses its state
 * and preprocessing updates. initCommands creates one Command per endpoint. Each setter then
 * writes a hand-built JSON body into that Command's argument field and sends it asynchronously, so
 * initCommands must run before any of them. The six profile selectors share setProfileCommand and
 * overwrite its argument on every call. loadSettingsAndState is the one method that reads a reply:
 * it passes the reply through parseState and gives the listener an Octolapse model, or null.
 */
package fr.braratec.octodroid.api.plugin.octolapse;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.octolapse.model.Camera;
import fr.braratec.octodroid.api.plugin.octolapse.model.LoggingProfile;
import fr.braratec.octodroid.api.plugin.octolapse.model.MainSettings;
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse;
import fr.braratec.octodroid.api.plugin.octolapse.model.Printer;
import fr.braratec.octodroid.api.plugin.octolapse.model.Rendering;
import fr.braratec.octodroid.api.plugin.octolapse.model.Stabilization;
import fr.braratec.octodroid.api.plugin.octolapse.model.Triggers;
import fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing.OctolapsePreProcessing;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;

import org.json.JSONObject;

public class OctolapsePlugin extends AbstractPlugin
{

    public static final String OCTOLAPSE_PLUGIN_PATH = "plugin/octolapse";

    /**
     * Used by setMainSettings to serialize the settings object into the request body.
     */
    public final Gson    gson        = new Gson();

    // Curl.
    public Command stopTimelapseCommand;
    /**
     * Every command is null until initCommands runs; each endpoint path is the plugin path plus a
     * suffix, for example "plugin/octolapse/setEnabled".
     */
    public Command loadSettingsAndStateCommand;
    public Command saveMainSettingsCommand;
    public Command setProfileCommand;
    public Command enabledCommand;
    public Command acceptSnapshotPlanCommand;

    public static @Nullable OctolapsePreProcessing.Update parsePreProcessingUpdate(@NonNull final JSONObject jsonObject) {

        final OctolapsePreProcessing.Update update;

        try {

            // The five numeric fields are required and read with get, which throws when a value is
            // missing or not numeric; only the job guid is optional and defaults to an empty
            // string.
            update = new OctolapsePreProcessing.Update(jsonObject.getDouble("seconds_elapsed"),
                                                       jsonObject.getDouble("seconds_to_complete"),
                                                       jsonObject.getLong("lines_processed"),
                                                       jsonObject.getLong("gcodes_processed"),
                                                       jsonObject.getDouble("percent_progress"),
                                                       jsonObject.optString("preprocessing_job_guid", ""));
        } catch (Exception e) {

            // Any such failure yields null, so callers must check the result before using it.
            return null;
        }

        return update;
    }

    @NonNull
    public static Octolapse parseState(@NonNull final JSONObject jsonObject) {

        // Gson maps the JSON onto Octolapse, and the model is then flagged available, so every
        // state that parses counts as available.
        final Octolapse octolapse = new Gson().fromJson(jsonObject.toString(), Octolapse.class);

        octolapse.setAvailable(true);

        return octolapse;
    }

    public interface OnOctolapseReceivedListener {

        /**
         * Receives null when the request yields no body or the body fails to parse.
         */
        void onOctolapseReceived(final Octolapse receivedOctolapse);
    }

    /* ########################################## */

    public OctolapsePlugin(@NonNull final Context context) {

        super(context);
    }

    public void acceptSnapshotPlanPreview(String hash) {

        // The hash is placed between quotes as given; for example abc gives
        // {"preprocessing_job_guid":"abc"}.
        String jsonString = "{\"preprocessing_job_guid\":\"" + hash + "\"}";

        // The argument is the body sent with this command, and it stays on the Command object
        // until the next call overwrites it.
        acceptSnapshotPlanCommand.argument = jsonString;

        CurlService.sendAsync(acceptSnapshotPlanCommand);
    }

    /* ########################################## */

    @Override
    public void initCommands() {

        enabledCommand = new Command("Set Octolapse enabled",
                                    getPluginPath() + "/setEnabled",
                                    "",
                                    Command.Type.CURL,
                                    CommandType.POST);

        stopTimelapseCommand = new Command("Stop timelapse",
                                           getPluginPath() + "/stopTimelapse",
                                           "",
                                           Command.Type.CURL,
                                           CommandType.POST);

        loadSettingsAndStateCommand = new Command("Load Octolapse settings and state",
                                                   getPluginPath() + "/loadSettingsAndState",
                                                   "",
                                                   Command.Type.CURL,
                                                   CommandType.POST);

        saveMainSettingsCommand = new Command("Set Octolapse main settings",
                                                  getPluginPath() + "/saveMainSettings",
                                                  "",
                                                  Command.Type.CURL,
                                                  CommandType.POST);

        setProfileCommand = new Command("Set current profile",
                                              getPluginPath() + "/setCurrentProfile",
                                              "",
                                              Command.Type.CURL,
                                              CommandType.POST);

        acceptSnapshotPlanCommand = new Command("Accept snapshot plan",
                                        getPluginPath() + "/acceptSnapshotPlanPreview",
                                        "",
                                        Command.Type.CURL,
                                        CommandType.POST);
    }

    public void selectCameraProfile(@Nullable Camera cameraProfile) {
        if (cameraProfile == null) return;
        // Every selector builds the same body shape (client id, the profile's guid and a
        // profileType) and differs only in the type string.
        setProfileCommand.argument =
                "{\"client_id\":\"Printoid-Android\", \"guid\":\"" + cameraProfile.getGuid() + "\", \"profileType\":\"Camera\"}";
        CurlService.sendAsync(setProfileCommand);
    }

    public void selectDebugProfile(@Nullable LoggingProfile loggingProfile) {

        // A null profile sends nothing.
        if (loggingProfile == null) return;

        setProfileCommand.argument =
                "{\"client_id\":\"Printoid-Android\", \"guid\":\"" + loggingProfile.getGuid() + "\", \"profileType\":\"Debug\"}";
        CurlService.sendAsync(setProfileCommand);
    }

    public void selectPrinterProfile(@Nullable Printer printerProfile) {
        if (printerProfile == null) return;
        setProfileCommand.argument =
                "{\"client_id\":\"Printoid-Android\", \"guid\":\"" + printerProfile.getGuid() + "\", \"profileType\":\"Printer\"}";
        CurlService.sendAsync(setProfileCommand);
    }

    public void selectRenderingProfile(@Nullable Rendering renderingProfile) {
        if (renderingProfile == null) return;
        setProfileCommand.argument =
                "{\"client_id\":\"Printoid-Android\", \"guid\":\"" + renderingProfile.getGuid() + "\", \"profileType\":\"Rendering\"}";
        CurlService.sendAsync(setProfileCommand);
    }

    /**
     * Triggers profiles are sent with profileType "Snapshot".
     */
    public void selectSnapshotProfile(@Nullable Triggers triggersProfile) {
        if (triggersProfile == null) return;
        setProfileCommand.argument =
                "{\"client_id\":\"Printoid-Android\", \"guid\":\"" + triggersProfile.getGuid() + "\", \"profileType\":\"Snapshot\"}";
        CurlService.sendAsync(setProfileCommand);
    }

    public void selectStabilizationProfile(@Nullable Stabilization stabilizationProfile) {
        if (stabilizationProfile == null) return;
        setProfileCommand.argument =
                "{\"client_id\":\"Printoid-Android\", \"guid\":\"" + stabilizationProfile.getGuid() + "\", \"profileType\":\"Stabilization\"}";
        CurlService.sendAsync(setProfileCommand);
    }

    public void setEnabled(boolean enabled) {
        // The boolean is concatenated unquoted, giving {"is_octolapse_enabled":true} or the same
        // with false.
        enabledCommand.argument = "{\"is_octolapse_enabled\":" + enabled + "}";
        CurlService.sendAsync(enabledCommand);
    }

    public void setMainSettings(@NonNull final MainSettings mainSettings) {

        // The serialized settings become the main_settings value inside an outer object that also
        // carries the client id.
        String mainSettingsJsonString = gson.toJson(mainSettings);

        String jsonString = "{\"client_id\":\"Printoid-Android\", \"main_settings\":" + mainSettingsJsonString + "}";

        saveMainSettingsCommand.argument = jsonString;

        CurlService.sendAsync(saveMainSettingsCommand);
    }

    /* ########################################## */

    @Override
    public String getPluginPath() {

        return OCTOLAPSE_PLUGIN_PATH;
    }

    @Override
    public boolean isAvailable() {

        // Reads the cached model rather than asking the server, so the result follows the last
        // state stored in the cache.
        return Printoid.getCache().getOctolapsePlugin().getOctolapse().isAvailable();
    }

    /* ########################################## */

    public void loadSettingsAndState(@Nullable final OnOctolapseReceivedListener listener) {

        CurlService.sendAsync(loadSettingsAndStateCommand, null, response -> {

            // With no listener the reply is ignored, although the request has already been sent.
            if (listener == null) {

                return;
            }

            // A missing response and an empty body are handled the same way: the listener gets
            // null.
            final String body = response == null ? null : response.getBody();

            if (TextUtils.isEmpty(body)) {

                listener.onOctolapseReceived(null);

                return;
            }

            try {

                final JSONObject jsonObject = new JSONObject(body);
                final Octolapse octolapse = parseState(jsonObject);

                listener.onOctolapseReceived(octolapse);
            }
            catch (Exception exception) {

                // JSON and Gson failures also give null, so the listener receives a model only on
                // success and null in every failure case.
                listener.onOctolapseReceived(null);
            }
        });
    }

    public void stopTimelapse() {

        // No handler is passed here, so this class never sees the reply to the stop request.
        CurlService.sendAsync(stopTimelapseCommand);
    }
}
