/*
 * Controls Wemo switches through an OctoPrint plugin endpoint by posting JSON commands keyed by
 * the switch's IP address. initCommands must run first, because it creates the shared Command
 * objects whose argument each request rewrites. getPluginState reads the configured switches from
 * the cached OctoPrint settings and queries each one, and queryState turns every reply into a
 * WemoSwitch model posted on the default EventBus. toggleWemoSwitchSafe uses cached states to show
 * a confirm dialog, and turnWemoSwitchON and turnWemoSwitchOff send without waiting, handing
 * replies to separate listeners for on and off.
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
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.RawFileTool;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WemoConfirmListener;
import unnamed.WemoOffResultListener;
import unnamed.WemoResultListener;
import unnamed.PluginBase;

/**
 * Wemo switch plugin implementation.
 */
public class WemoSwitchPlugin extends PluginBase {

    public final String stateTemplate = "{\"command\":\"checkStatus\",\"ip\":\"%s\"}";
    public final String onTemplate    = "{\"command\":\"turnOn\",\"ip\":\"%s\"}";
    public final String offTemplate   = "{\"command\":\"turnOff\",\"ip\":\"%s\"}";

    /**
     * The three fields are null until initCommands assigns them; every request reuses one of them
     * after overwriting its argument.
     */
    public Command stateCommand;
    public Command onCommand;
    public Command offCommand;

    public WemoSwitchPlugin(@NonNull final Context context) {
        super(context);
    }

    /**
     * parse incomming json data into WemoSwitch object.
     *
     * @param jsonObject received json data.
     * @return WemoSwitch object with all mandatory fields.
     */
    @NonNull
    public static WemoSwitch parse(@NonNull final JSONObject jsonObject) {
        // Missing ip or currentState keys become empty strings through optString, so any parsed
        // object yields a WemoSwitch and null is never returned.
        WemoSwitch wemoSwitch = null;

        final String ip = jsonObject.optString("ip", "");
        final String jsonState = jsonObject.optString("currentState", "");

        wemoSwitch = new WemoSwitch(ip, jsonState);

        return wemoSwitch;
    }

    @NonNull
    @Override
    public String getPluginPath() {
        return "api/plugin/wemoswitch";
    }

    @Override
    public void initCommands() {
        // All three commands are POSTs sent through CurlService to the wemoswitch path, differing
        // only in their JSON body.
        stateCommand = new Command("Get WemoSwitch state", getPluginPath(), stateTemplate, Command.Type.CURL, CommandType.POST);
        onCommand = new Command("Turn WemoSwitch ON", getPluginPath(), onTemplate, Command.Type.CURL, CommandType.POST);
        offCommand = new Command("Turn WemoSwitch OFF", getPluginPath(), offTemplate, Command.Type.CURL, CommandType.POST);
    }

    @Override
    public boolean isAvailable() {
        // True when the cached Wemo plugin holds at least one switch state.
        return !Printoid.getCache().getWemoSwitchPlugin().getWemoSwitches().isEmpty();
    }

    /**
     * Toggle WemoSwitch state.
     *
     * @param activity      parent activity.
     * @param smartPlug smartPlug to be processed.
     */
    public void toggleWemoSwitchSafe(@NonNull final Activity activity, @NonNull final ArrSmartplug smartPlug) {
        boolean currentState = false;
        boolean isValidState = false;

        // The dialog depends on cached states only; no request is sent here.
        final ArrayList<WemoSwitch> wemoSwitches = Printoid.getCache().getWemoSwitchPlugin().getWemoSwitches();

        if (wemoSwitches.isEmpty()) {
            return;
        }

        // Switches are matched by IP, and the first cached entry with the same IP decides the
        // current state.
        for (final WemoSwitch wemoSwitch : wemoSwitches) {
            if (TextUtils.equals(wemoSwitch.getIp(), smartPlug.getIp())) {
                isValidState = true;
                currentState = wemoSwitch.isON();
                break;
            }
        }

        // Don't display alert dialog if not valid.
        if (!isValidState) {
            // A switch missing from the cache gets no dialog, since its state is unknown.
            return;
        }

        // Create confirm alert dialog.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme());
        // A switch reading as on shows the turn-off texts, and an off one the turn-on texts.
        builder.setTitle(currentState ? R.string.command_wemo_turn_off_alert_title : R.string.command_wemo_turn_on_alert_title);
        builder.setMessage(activity.getString(currentState ? R.string.command_wemo_turn_off_alert_msg : R.string.command_wemo_turn_on_alert_msg));
        // The state read above goes to the listener so the confirm action knows which way to
        // switch; cancel only closes the dialog.
        builder.setPositiveButton(R.string.ok, new WemoConfirmListener(this, activity, currentState, smartPlug));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Turn WemoSwitch on.
     *
     * @param wemoSwitch WemoSwitch to be processed.
     */
    public void turnWemoSwitchON(@NonNull final ArrSmartplug wemoSwitch, @Nullable final OnResultListener onResultListener) {

        // An empty or null IP leaves nothing to address, so no request is sent and the listener is
        // never called.
        if (TextUtils.isEmpty(wemoSwitch.getIp())) {
            return;
        }

        onCommand.argument = String.format(AppConfig.getLocale(), onTemplate, wemoSwitch.getIp());
        // The on reply goes to WemoResultListener, while turnWemoSwitchOff uses
        // WemoOffResultListener.
        CurlService.sendAsync(onCommand, null, new WemoResultListener(this, onResultListener, wemoSwitch));
    }

    /**
     * Turn WemoSwitch off.
     *
     * @param wemoSwitch WemoSwitch to be processed.
     */
    public void turnWemoSwitchOff(@NonNull final ArrSmartplug wemoSwitch, @Nullable final OnResultListener onResultListener) {
        if (TextUtils.isEmpty(wemoSwitch.getIp())) {
            return;
        }

        offCommand.argument = String.format(AppConfig.getLocale(), offTemplate, wemoSwitch.getIp());
        CurlService.sendAsync(offCommand, null, new WemoOffResultListener(this, onResultListener, wemoSwitch));
    }

    @WorkerThread
    @Override
    public boolean getPluginState() {
        // Without cached plugin settings, no switches can be queried and the plugin reports
        // inactive.
        final Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();

        if (plugins == null) {
            return false;
        }

        final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.WemoSwitch wemo = plugins.getWemoswitch();
        // A missing Wemo section or a null or empty switch list returns false before any request.
        if (wemo == null || wemo.getArrSmartplugs() == null || wemo.getArrSmartplugs().isEmpty()) {
            return false;
        }

        // Each configured switch is queried in turn on this thread through the shared state
        // command.
        for (ArrSmartplug smartplug : wemo.getArrSmartplugs()) {
            queryState(smartplug);
        }

        // True means switches are configured, even if every query failed.
        return true;
    }

    @WorkerThread
    public final void queryState(@NonNull final ArrSmartplug smartplug) {
        WemoSwitch wemoSwitch = null;

        // Switches with an empty IP are skipped and post nothing.
        if (!TextUtils.isEmpty(smartplug.getIp())) {
            stateCommand.argument = String.format(AppConfig.getLocale(), stateTemplate, smartplug.getIp());
            final Response response;

            // When Printoid.isMocked() is false, CurlService.send returns the server reply
            // directly; otherwise the body is read from the bundled raw resource
            // mocked_plugin_wemo_state.
            if (!Printoid.isMocked()) {
                response = CurlService.send(stateCommand);
            } else {
                response = new Response(RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_plugin_wemo_state));
            }
            if (!TextUtils.isEmpty(response.getBody())) {
                try {
                    wemoSwitch = parse(new JSONObject(response.getBody()));
                    // In mocked mode the parsed switch takes the queried plug's IP, so each posted
                    // object carries the address that was asked for rather than the one in the
                    // resource.
                    if(Printoid.isMocked()) {
                        wemoSwitch.setIp(smartplug.getIp());
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is logged with the IP and raw body, and
                    // nothing is posted.
                    Log.e(WemoSwitchPlugin.class.getSimpleName(), "getPluginState.can not parse returned body for [" + smartplug.getIp() + "]: " + response.getBody());
                }
            }
        }

        // Only a parsed reply reaches EventBus subscribers, as a WemoSwitch object.
        if (wemoSwitch != null) {
            EventBus.getDefault().post(wemoSwitch);
        }

    }
}
