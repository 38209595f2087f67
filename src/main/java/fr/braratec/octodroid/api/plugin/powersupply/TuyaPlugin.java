/*
 * Controls Tuya smart plugs through an OctoPrint plugin endpoint by posting small JSON commands
 * keyed by plug label. initCommands must run before the other instance methods, since it builds
 * the three Command objects whose argument every call overwrites. getPluginState walks the plugs
 * in the cached OctoPrint settings and calls queryState for each, which waits for a reply, parses
 * it into a Tuya model and posts it on the default EventBus. toggleTuyaSafe reads cached plug
 * states and asks the user to confirm before a listener acts, while turnTuyaOn and turnTuyaOff
 * send without waiting.
 */
package fr.braratec.octodroid.api.plugin.powersupply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginBase;
import unnamed.TuyaOffConfirmListener;
import unnamed.TuyaSmartplugListener;
import unnamed.DebugBridgeCallback;

/**
 * Tuya SmartPlug plugin implementation.
 */
public class TuyaPlugin extends PluginBase {

    /**
     * Each template takes one %s for the plug label; with label Printer the state template yields
     * {"command":"checkStatus","label":"Printer"}.
     */
    public final String stateTemplate = "{\"command\":\"checkStatus\",\"label\":\"%s\"}";
    public final String onTemplate    = "{\"command\":\"turnOn\",\"label\":\"%s\"}";
    public final String offTemplate   = "{\"command\":\"turnOff\",\"label\":\"%s\"}";

    /**
     * These fields stay null until initCommands runs, and all calls share them, so each send first
     * replaces the argument with the JSON for the current plug.
     */
    public Command stateCommand;
    public Command onCommand;
    public Command offCommand;

    public TuyaPlugin(@NonNull final Context context) {
        super(context);
    }

    /**
     * parse incomming json data into Tuya object.
     *
     * @param jsonObject received json data.
     * @return Tuya object with all mandatory fields.
     */
    @NonNull
    public static Tuya parse(@NonNull final JSONObject jsonObject) {
        // optString falls back to empty strings for missing keys, so a reply without label or
        // currentState still yields a Tuya object and null is never returned.
        Tuya Tuya = null;

        final String label = jsonObject.optString("label", "");
        final String jsonState = jsonObject.optString("currentState", "");

        Tuya = new Tuya(label, jsonState);

        return Tuya;
    }

    @NonNull
    @Override
    public String getPluginPath() {
        return "api/plugin/tuyasmartplug";
    }

    @Override
    public void initCommands() {
        // All three are POST requests through CurlService to the same path; the command name
        // travels in the JSON body, not the path.
        stateCommand = new Command("Get Tuya state", getPluginPath(), stateTemplate, Command.Type.CURL, CommandType.POST);
        onCommand = new Command("Turn Tuya ON", getPluginPath(), onTemplate, Command.Type.CURL, CommandType.POST);
        offCommand = new Command("Turn Tuya OFF", getPluginPath(), offTemplate, Command.Type.CURL, CommandType.POST);
    }

    @Override
    public boolean isAvailable() {
        return !Printoid.getCache().getTuyaPlugin().getTuyaSmartPlugs().isEmpty();
    }

    /**
     * Toggle Tuya state.
     *
     * @param activity      parent activity.
     * @param smartplug smartplug to be processed.
     */
    public void toggleTuyaSafe(@NonNull final Activity activity, @NonNull final Smartplug smartplug) {
        boolean currentState = false;
        boolean isValidState = false;

        // Works from cached plug states rather than a fresh query, so the dialog reflects whatever
        // state the cache last held.
        final ArrayList<Tuya> tuyaSmartPlugs = Printoid.getCache().getTuyaPlugin().getTuyaSmartPlugs();

        if (tuyaSmartPlugs.isEmpty()) {
            return;
        }

        // The first cached entry whose label matches decides the state; TextUtils.equals also
        // treats two null labels as equal.
        for (final Tuya Tuya : tuyaSmartPlugs) {
            if (TextUtils.equals(Tuya.getLabel(), smartplug.getLabel())) {
                isValidState = true;
                currentState = Tuya.isON();
                break;
            }
        }

        // Don't display alert dialog if not valid.
        if (!isValidState) {
            return;
        }

        // Create confirm alert dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme());
        // A plug that reads as on gets the turn-off title and message, and an off plug the turn-on
        // ones.
        builder.setTitle(currentState ? R.string.command_tuya_turn_off_alert_title : R.string.command_tuya_turn_on_alert_title);
        builder.setMessage(activity.getString(currentState ? R.string.command_tuya_turn_off_alert_msg : R.string.command_tuya_turn_on_alert_msg));
        // The listener receives the state read above, so it can tell which way to switch; cancel
        // has no listener and only closes the dialog.
        builder.setPositiveButton(R.string.ok, new TuyaOffConfirmListener(this, activity, currentState, smartplug));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Turn Tuya off.
     *
     * @param smartplug Tuya to be processed.
     */
    public void turnTuyaOff(@NonNull final Smartplug smartplug, @Nullable final OnResultListener onResultListener) {
        // An empty or null label sends nothing, and the result listener is then never called.
        if (TextUtils.isEmpty(smartplug.getLabel())) {
            return;
        }

        // With label Printer the shared off command's argument becomes
        // {"command":"turnOff","label":"Printer"}.
        offCommand.argument = String.format(AppConfig.getLocale(), offTemplate, smartplug.getLabel());
        // The reply goes to TuyaSmartplugListener along with the caller's listener and the plug;
        // turnTuyaOn below follows the same flow.
        CurlService.sendAsync(offCommand, null, new TuyaSmartplugListener(this, onResultListener, smartplug));
    }

    /**
     * Turn Tuya on.
     *
     * @param smartplug Tuya to be processed.
     */
    public void turnTuyaOn(@NonNull final Smartplug smartplug, @Nullable final OnResultListener onResultListener) {
        if (TextUtils.isEmpty(smartplug.getLabel())) {
            return;
        }

        onCommand.argument = String.format(AppConfig.getLocale(), onTemplate, smartplug.getLabel());
        CurlService.sendAsync(onCommand, null, new TuyaSmartplugListener(this, onResultListener, smartplug));
    }

    @WorkerThread
    @Override
    public boolean getPluginState() {
        // With no plugin settings cached, the plugin reports inactive.
        final Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();

        if (plugins == null) {
            return false;
        }

        final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Tuya tuya = plugins.getTuyasmartplug();
        // A missing Tuya section or a null or empty plug list reports false and sends no requests.
        if (tuya == null || tuya.getSmartplugs() == null || tuya.getSmartplugs().isEmpty()) {
            return false;
        }

        for (final Smartplug smartplug : tuya.getSmartplugs()) {
            queryState(smartplug);
        }

        // True only means plugs are configured; it holds even when every query failed and nothing
        // was posted.
        return true;
    }

    @WorkerThread
    public final void queryState(@NonNull final Smartplug smartplug) {
        Tuya Tuya = null;

        if (!TextUtils.isEmpty(smartplug.getLabel())) {
            stateCommand.argument = String.format(AppConfig.getLocale(), stateTemplate, smartplug.getLabel());
            final Response response;

            // The reply comes back from this call, so each plug is queried in turn on the calling
            // worker thread.
            response = CurlService.send(stateCommand);
            // An empty body, or one that is not valid JSON, posts nothing; the JSON case is logged
            // with the label and the raw body.
            if (!TextUtils.isEmpty(response.getBody())) {
                try {
                    Tuya = parse(new JSONObject(response.getBody()));
                } catch (JSONException e) {
                    Log.e(TuyaPlugin.class.getSimpleName(), "getPluginState.can not parse returned body for [" + smartplug.getLabel() + "]: " + response.getBody());
                }
            }
        }

        // Only a parsed reply is posted, reaching subscribers of the default EventBus as a Tuya
        // object.
        if (Tuya != null) {
            EventBus.getDefault().post(Tuya);
        }

    }
}
