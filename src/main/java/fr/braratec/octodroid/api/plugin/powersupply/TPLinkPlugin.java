/*
 * Controls TP-Link smart plugs through the tplinksmartplug plugin on OctoPrint. Plug addresses
 * come from cached OctoPrint settings. getPluginState queries each plug synchronously on a worker
 * thread, parses each JSON reply into a TPLink model and posts it on the default EventBus for
 * subscribers. Switching a plug puts a per-IP body, built from the format strings, into one of
 * three shared Command objects created by initCommands, then sends it asynchronously.
 * toggleTPLinkSafe looks the plug up by IP in the cached TPLink list to choose the dialog wording.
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
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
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

import unnamed.CompositeCallback;
import unnamed.PluginBase;
import unnamed.TPLinkConfirmListener;
import unnamed.TPLinkResultListener;

public class TPLinkPlugin extends PluginBase
{
    // =========== Commandes ==========

    public Command stateCommand;
    public Command turnOnCommand;
    public Command turnOffCommand;

    // =============== Plugin ==============

    public final String checkStatusFormat;
    /**
     * Each format takes a single %s, which is filled with the plug IP.
     */
    public final String turnOnFormat;
    public final String turnOffFormat;

    @NonNull
    public static TPLink parse(@NonNull JSONObject element)
    {
        // Missing keys fall back to empty strings, and emeter keeps whatever JSON value is
        // present, or null, so parse never throws.
        String mIp      = element.optString("ip", "");
        String mState   = element.optString("currentState", "");
        Object mEmeter  = element.opt("emeter");

        return new TPLink(mIp, mState, mEmeter);
    }

    public TPLinkPlugin(@NonNull Context context)
    {
        super(context);
        // These final fields are assigned once here; initCommands uses them as the initial command
        // bodies.
        checkStatusFormat   = "{\"command\":\"checkStatus\",\"ip\":\"%s\"}";
        turnOnFormat        = "{\"command\":\"turnOn\",\"ip\":\"%s\"}";
        turnOffFormat       = "{\"command\":\"turnOff\",\"ip\":\"%s\"}";
    }

    @Override
    public String getPluginPath()
    {
        return "api/plugin/tplinksmartplug";
    }

    @WorkerThread
    @Override
    public boolean getPluginState()
    {
        // The result is true only when at least one configured plug was queried; it does not show
        // whether any query succeeded.
        boolean result              = false;
        final Plugins plugins       = Printoid.getCache().getOctoprintSettings().getPlugins();

        if(plugins != null)
        {
            final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.TPLink smartPlugs = plugins.getTplinksmartplug();
            // Absent plugin settings, a null plug list and an empty list each give false, and no
            // request is sent.
            if (smartPlugs != null && smartPlugs.getSmartplugs() != null && !smartPlugs.getSmartplugs().isEmpty())
            {
                for(Smartplug smartPlug: smartPlugs.getSmartplugs())
                {
                    // Each query blocks on the network in turn, so the total time grows with the
                    // number of plugs.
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
        // Checks the cached TPLink list, which is a different source from the settings list that
        // getPluginState walks.
        return !Printoid.getCache().getTpLinkPlugin().getSmartplugs().isEmpty();
    }

    @Override
    public void initCommands()
    {
        // The stored arguments are the raw formats with %s. Each send method overwrites argument
        // with a formatted body before sending.
        stateCommand    = new Command("Get TP Link state"    , getPluginPath(), checkStatusFormat, Command.Type.CURL, CommandType.POST);
        turnOnCommand   = new Command("Turn TP Link ON"      , getPluginPath(), turnOnFormat     , Command.Type.CURL, CommandType.POST);
        turnOffCommand  = new Command("Turn TP Link OFF"     , getPluginPath(), turnOffFormat    , Command.Type.CURL, CommandType.POST);
    }

    public void turnTPLinkON(@NonNull Smartplug smartPlug, @Nullable OnResultListener listener)
    {
        // A plug with a null or empty IP is silently ignored, and the listener is never called.
        if(!TextUtils.isEmpty(smartPlug.getIp()))
        {
            // The IP replaces %s, giving a body of the form {"command":"turnOn","ip":"<ip>"}; the
            // app locale is passed to String.format.
            turnOnCommand.argument = String.format(AppConfig.getLocale(), turnOnFormat, smartPlug.getIp());
            // The caller's listener is wrapped in TPLinkResultListener together with this plugin
            // and the plug.
            CurlService.sendAsync(turnOnCommand, null, new TPLinkResultListener(this, listener, smartPlug));
        }
    }

    public void turnTPLinkOff(@NonNull Smartplug smartPlug, @Nullable OnResultListener listener)
    {
        if(!TextUtils.isEmpty(smartPlug.getIp()))
        {
            turnOffCommand.argument = String.format(AppConfig.getLocale(), turnOffFormat, smartPlug.getIp());
            // The off request wraps the listener in CompositeCallback with the same three
            // arguments.
            CurlService.sendAsync(turnOffCommand, null, new CompositeCallback(this, listener, smartPlug));
        }
    }

    public void toggleTPLinkSafe(@NonNull Activity activity, @NonNull Smartplug smartPlug)
    {
        ArrayList<TPLink> smartPlugsList = Printoid.getCache().getTpLinkPlugin().getSmartplugs();

        // With nothing cached, no dialog is shown, because the current state cannot be found.
        if(smartPlugsList.isEmpty())
            return;

        boolean currentSmartPlugStateIsOn   = false;
        boolean cachedSmartPlugFound        = false;

        for(TPLink cachedSmartPlug : smartPlugsList)
        {
            // Plugs are matched by IP only, and the first cached entry with that IP decides the
            // wording.
            if (TextUtils.equals(cachedSmartPlug.getIp(), smartPlug.getIp()))
            {
                cachedSmartPlugFound        = true;
                currentSmartPlugStateIsOn   = cachedSmartPlug.isON();
                break;
            }
        }

        // A plug missing from the cache leads to no dialog and no request.
        if(cachedSmartPlugFound)
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme());
            alert.setTitle(currentSmartPlugStateIsOn ? R.string.command_tplink_turn_off_alert_title : R.string.command_tplink_turn_on_alert_title);
            alert.setMessage(activity.getString(currentSmartPlugStateIsOn ? R.string.command_tplink_turn_off_alert_msg : R.string.command_tplink_turn_on_alert_msg));

            // TPLinkConfirmListener receives this plugin, the activity, the state shown in the
            // dialog and the plug.
            alert.setPositiveButton(R.string.ok, new TPLinkConfirmListener(this, activity, currentSmartPlugStateIsOn, smartPlug));
            alert.setNegativeButton(R.string.cancel, null);

            alert.create().show();
        }
    }


    @WorkerThread
    public final void queryState(@NonNull Smartplug smartPlug)
    {
        TPLink deviceState = null;

        if(!TextUtils.isEmpty(smartPlug.getIp()))
        {
            // The shared stateCommand is rewritten for this plug before the call. CurlService.send
            // then blocks, which is why the method is marked @WorkerThread.
            stateCommand.argument = String.format(AppConfig.getLocale(), checkStatusFormat, smartPlug.getIp());
            Response response = CurlService.send(stateCommand);

            // An empty body posts nothing. A malformed body is logged with the IP and the body,
            // and also posts nothing.
            if (!TextUtils.isEmpty(response.getBody()))
            {
                try
                {
                    final JSONObject rootObject = new JSONObject(response.getBody());
                    deviceState = parse(rootObject);
                }
                catch(JSONException e)
                {
                    Log.e("TPLinkPlugin", "getPluginState.can not parse returned body for [" + smartPlug.getIp() + "]: " + response.getBody());
                }
            }
        }

        // Only parsed replies reach EventBus, one event per plug.
        if(deviceState != null)
            EventBus.getDefault().post(deviceState);
    }
}
