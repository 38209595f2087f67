/*
 * Controls Tasmota smart plugs through the tasmota plugin on OctoPrint, in the same way as the
 * TP-Link handler. Plugs listed in cached OctoPrint settings are queried synchronously one by one,
 * and each JSON reply is parsed into a Tasmota model and posted on the default EventBus. Switch
 * requests identify a plug by IP and idx and also carry its username, password and a backlog
 * delay. The username and password are JSON-escaped before being formatted into the shared Command
 * bodies. toggleSafe picks its dialog wording from the cached Tasmota list, matched by IP.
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
import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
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

import unnamed.BoundCallback;
import unnamed.PluginBase;
import unnamed.TasmotaConfirmListener;
import unnamed.TasmotaResultListener;

public class TasmotaPlugin extends PluginBase
{
    // =========== Commandes ==========

    public Command stateCommand;
    public Command turnOnCommand;
    public Command turnOffCommand;

    // =============== Plugin ==============

    public final String checkStatusFormat;
    /**
     * checkStatus takes ip and idx. The switch formats take ip, idx, username, password and a
     * number for %d, which is written inside quotes, so the server receives the delay as a JSON
     * string.
     */
    public final String turnOnFormat;
    public final String turnOffFormat;

    @NonNull
    public static Tasmota parse(@NonNull JSONObject element)
    {
        // Missing keys give empty strings, so parse never throws and always returns a model.
        String mIp     = element.optString("ip", "");
        String mIdx    = element.optString("idx", "");
        String mState  = element.optString("currentState", "");

        return new Tasmota(mIp, mIdx, mState);
    }

    public TasmotaPlugin(@NonNull Context context)
    {
        super(context);
        checkStatusFormat = "{\"command\":\"checkStatus\",\"ip\":\"%s\",\"idx\":\"%s\"}";
        turnOnFormat      = "{\"command\":\"turnOn\",\"ip\":\"%s\",\"idx\":\"%s\",\"username\":\"%s\",\"password\":\"%s\",\"backlog_delay\":\"%d\"}";
        turnOffFormat     = "{\"command\":\"turnOff\",\"ip\":\"%s\",\"idx\":\"%s\",\"username\":\"%s\",\"password\":\"%s\",\"backlog_delay\":\"%d\"}";
    }

    // Escapes a value so it can be placed inside a JSON string literal
    @Nullable
    private static String escapeJson(@Nullable Object value)
    {
        // Null is passed through, and String.format then prints it as the text null.
        if (value == null)
            return null;
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in double quotes. The substring drops those outer quotes; for example, a"b becomes a\"b.
        final String quoted = JSONObject.quote(String.valueOf(value));
        return quoted.substring(1, quoted.length() - 1);
    }

    @Override
    public String getPluginPath()
    {
        return "api/plugin/tasmota";
    }

    @WorkerThread
    @Override
    public boolean getPluginState()
    {
        boolean result              = false;
        final Plugins plugins       = Printoid.getCache().getOctoprintSettings().getPlugins();

        if(plugins != null)
        {
            final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.Tasmota smartPlugs = plugins.getTasmota();
            // Returns false with no request when the plugin settings are absent or the plug list
            // is empty. True only means that queries were made, not that they succeeded.
            if (smartPlugs != null && !smartPlugs.getArrSmartplugs().isEmpty())
            {
                for(ArrSmartplug smartPlug: smartPlugs.getArrSmartplugs())
                {
                    // Each request blocks in turn.
                    queryState(smartPlug);
                }
                result = true;
            }
        }

        return result;
    }

    @Override
    public boolean isAvailable()
    {
        // Availability follows the cached Tasmota list, not the settings list.
        return !Printoid.getCache().getTasmotaPlugin().getSmartplugs().isEmpty();
    }

    @Override
    public void initCommands()
    {
        // Commands start with the raw formats; turnON, turnOff and queryState each overwrite
        // argument before sending.
        stateCommand    = new Command("Get Tasmota state"    , getPluginPath(), checkStatusFormat, Command.Type.CURL, CommandType.POST);
        turnOnCommand   = new Command("Turn Tasmota ON"      , getPluginPath(), turnOnFormat, Command.Type.CURL, CommandType.POST);
        turnOffCommand  = new Command("Turn Tasmota OFF"     , getPluginPath(), turnOffFormat, Command.Type.CURL, CommandType.POST);
    }

    public void turnON(@NonNull ArrSmartplug smartPlug, @Nullable OnResultListener listener)
    {
        // Plugs without an IP are skipped, and the listener is never invoked.
        if(!TextUtils.isEmpty(smartPlug.getIp()))
        {
            // For example, idx 1, username u, password p and an on delay of 0 give a body ending
            // in "username":"u","password":"p","backlog_delay":"0"}. The on delay is used here and
            // the off delay in turnOff.
            turnOnCommand.argument = String.format(AppConfig.getLocale(), turnOnFormat, smartPlug.getIp(), smartPlug.getIdx(), escapeJson(smartPlug.getUsername()), escapeJson(smartPlug.getPassword()), smartPlug.getBacklogOnDelay());
            // The listener is wrapped in TasmotaResultListener with this plugin and the plug.
            CurlService.sendAsync(turnOnCommand, null, new TasmotaResultListener(this, listener, smartPlug));
        }
    }

    public void toggleSafe(@NonNull Activity activity, @NonNull ArrSmartplug smartPlug)
    {
        ArrayList<Tasmota> smartPlugsList = Printoid.getCache().getTasmotaPlugin().getSmartplugs();

        // No cached plugs means no dialog.
        if(smartPlugsList.isEmpty())
            return;

        boolean currentSmartPlugStateIsOn   = false;
        boolean cachedSmartPlugFound        = false;

        for(Tasmota cachedSmartPlug : smartPlugsList)
        {
            // Matching is by IP alone and idx is not compared, so the first cached entry with that
            // IP sets the wording.
            if (TextUtils.equals(cachedSmartPlug.getIp(), smartPlug.getIp()))
            {
                cachedSmartPlugFound        = true;
                currentSmartPlugStateIsOn   = cachedSmartPlug.isON();
                break;
            }
        }

        // A plug missing from the cache produces no dialog.
        if(cachedSmartPlugFound)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme());
            alert.setTitle(currentSmartPlugStateIsOn ? R.string.command_tasmota_turn_off_alert_title : R.string.command_tasmota_turn_on_alert_title);
            alert.setMessage(activity.getString(currentSmartPlugStateIsOn ? R.string.command_tasmota_turn_off_alert_msg : R.string.command_tasmota_turn_on_alert_msg));

            // TasmotaConfirmListener receives this plugin, the activity, the state shown and the
            // plug.
            alert.setPositiveButton(R.string.ok, new TasmotaConfirmListener(this, activity, currentSmartPlugStateIsOn, smartPlug));
            alert.setNegativeButton(R.string.cancel, null);

            alert.create().show();
        }
    }

    public void turnOff(@NonNull ArrSmartplug smartPlug, @Nullable OnResultListener listener)
    {
        if(!TextUtils.isEmpty(smartPlug.getIp()))
        {
            // Same body layout as turnON, but with the off backlog delay.
            turnOffCommand.argument = String.format(AppConfig.getLocale(), turnOffFormat, smartPlug.getIp(), smartPlug.getIdx(), escapeJson(smartPlug.getUsername()), escapeJson(smartPlug.getPassword()),smartPlug.getBacklogOffDelay());
            // The off request wraps the listener in BoundCallback.
            CurlService.sendAsync(turnOffCommand, null, new BoundCallback(this, listener, smartPlug));
        }
    }

    @WorkerThread
    public final void queryState(@NonNull ArrSmartplug smartPlug)
    {
        Tasmota deviceState = null;

        if(!TextUtils.isEmpty(smartPlug.getIp()))
        {
            // Reading the state sends only ip and idx, without the username or password.
            stateCommand.argument = String.format(AppConfig.getLocale(), checkStatusFormat, smartPlug.getIp(), smartPlug.getIdx());
            Response response = CurlService.send(stateCommand);

            // An empty body posts nothing. Unparsable JSON is logged with the IP and the body, and
            // also posts nothing.
            if (!TextUtils.isEmpty(response.getBody()))
            {
                try
                {
                    final JSONObject rootObject = new JSONObject(response.getBody());
                    deviceState                 = parse(rootObject);
                }
                catch(JSONException e)
                {
                    Log.e("TasmotaPlugin", "getPluginState.can not parse returned body for [" + smartPlug.getIp() + "]: " + response.getBody());
                }
            }
        }

        // One event is posted per parsed plug.
        if(deviceState != null)
            EventBus.getDefault().post(deviceState);
    }
}
