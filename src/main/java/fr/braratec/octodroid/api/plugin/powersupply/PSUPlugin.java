/*
 * Drives the PSU Control plugin on OctoPrint. It builds four fixed POST commands on one plugin
 * path, sends them through CurlService, and turns a JSON reply into an immutable PSU value. The
 * state shown to the user comes from the app cache returned by Printoid.getCache().getPsuPlugin(),
 * not from a fresh request, so isAvailable and togglePSUSafe reflect whatever was cached last. The
 * Command fields stay null until initCommands runs. The Safe methods only open a confirmation
 * dialog, and the request itself is left to the listener on its OK button.
 */
package fr.braratec.octodroid.api.plugin.powersupply;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;
import fr.braratec.octodroid.api.server.http.model.CommandType;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.ui.ThemeManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PluginBase;
import unnamed.PsuConfirmListener;

public class PSUPlugin extends PluginBase
{

    /**
     * Immutable snapshot of plugin presence, power state and GPIO support; the no-argument form
     * means plugin absent, power off and no GPIO.
     */
    public static class PSU extends AbstractPluginModel
    {
        public final boolean hasPSUPlugin;
        public final boolean isPSUOn;
        public final boolean hasGPIO;

        public PSU()
        {
            this.hasPSUPlugin   = false;
            this.isPSUOn        = false;
            this.hasGPIO        = false;
        }

        public PSU(boolean hasPSUPlugin, boolean isPSUOn, boolean hasGPIO)
        {
            this.hasPSUPlugin   = hasPSUPlugin;
            this.isPSUOn        = isPSUOn;
            this.hasGPIO        = hasGPIO;
        }


        // ============= Override ABS ==========
        @Override
        public boolean isAvailable()
        {
            return this.hasPSUPlugin;
        }

        /**
         * Two PSU values are equal only when all three flags match. Any other object gives false,
         * and so does null, because instanceof is false for null.
         */
        @Override
        public boolean equals(Object object)
        {
            boolean sameFOrRidiculousElse;

            if(object instanceof PSU)
            {
                PSU that = (PSU)object;
                sameFOrRidiculousElse = this.hasPSUPlugin == that.hasPSUPlugin && this.isPSUOn == that.isPSUOn && this.hasGPIO == that.hasGPIO;
            }
            else
            {
                sameFOrRidiculousElse = false;
            }

            return sameFOrRidiculousElse;
        }

        @NotNull
        @Override
        public String toString() {
            return "PSU{" +
                    "hasPSUPlugin=" + hasPSUPlugin +
                    ", isPSUOn=" + isPSUOn +
                    ", hasGPIO=" + hasGPIO +
                    '}';
        }
        // ============= Override PSU plugin ===========

        public boolean isON() {
            // Power counts as on only when the plugin is present too; for example, PSU(false,
            // true, false).isON() is false.
            return this.hasPSUPlugin && this.isPSUOn;
        }
    }

    // =========== Commandes


    public Command stateCommand;
    public Command turnOnCommand;
    public Command turnOffCommand;
    public Command toggleCommand;


    // =============== Plugin ==============

    @NonNull
    public static PSU parse(@NonNull JSONObject root) throws JSONException
    {
        // isPSUOn
        boolean isPSUOn = root.getBoolean("isPSUOn");

        // hasGPIO (optional)
        boolean hasGPIO = false;
        // hasGPIO is optional, so any exception while reading it, such as a missing key, is
        // swallowed and the value stays false. A missing isPSUOn above instead throws
        // JSONException to the caller.
        try {
            hasGPIO = root.getBoolean("hasGPIO");
        }
        catch (Exception ex) {
            // NOP
        }

        // by default, the plugin is accessible if this method is called !
        return new PSU(true, isPSUOn, hasGPIO);
    }


    public PSUPlugin(@NonNull Context context)
    {
        super(context);
    }

    @Override
    public String getPluginPath()
    {
        // All four commands share this relative path, and each posts a JSON body that names its
        // action.
        return "api/plugin/psucontrol";
    }

    @Override
    public boolean isAvailable()
    {
        // Reads the cached PSU, so availability depends on a value having been stored in the cache
        // earlier.
        return Printoid.getCache().getPsuPlugin().getPsu().isAvailable();
    }

    @Override
    public boolean getPluginState()
    {
        // On lance la requête dans un thread et on ne bloque pas l'UI
        CurlService.sendAsync(stateCommand);
        // Returns true at once, before the request completes, so the value does not say whether
        // the state was fetched; no listener is passed here.
        return true;
    }

    @Override
    public void initCommands()
    {
        // The bodies are constant JSON strings, unlike the smart plug plugins, which fill in a
        // body per device.
        stateCommand    = new Command("Get PSU state"    , getPluginPath(), "{\"command\":\"getPSUState\"}", Command.Type.CURL, CommandType.POST);
        turnOnCommand   = new Command("Turn PSU ON"      , getPluginPath(), "{\"command\":\"turnPSUOn\"}"  , Command.Type.CURL, CommandType.POST);
        turnOffCommand  = new Command("Turn PSU OFF"     , getPluginPath(), "{\"command\":\"turnPSUOff\"}" , Command.Type.CURL, CommandType.POST);
        toggleCommand   = new Command("Toggle PSU"       , getPluginPath(), "{\"command\":\"togglePSU\"}"  , Command.Type.CURL, CommandType.POST);
    }

    public void turnPSUOn(@Nullable OnResultListener listener)
    {
        // The listener may be null. No confirmation is asked here, unlike in turnPSUOnSafe.
        CurlService.sendAsync(turnOnCommand, null, listener);
    }

    public void turnPSUOff(@Nullable OnResultListener listener)
    {
        CurlService.sendAsync(turnOffCommand, null, listener);
    }

    public void turnPSUOnSafe(@NonNull Activity activity)
    {
        // Passes false as the current state so the dialog shows the turn-on texts, and false for
        // toggle so the listener gets a fixed direction.
        showConfirmDialog(activity, false, false);
    }

    public void turnPSUOffSafe(@NonNull Activity activity)
    {
        // Passes true as the current state so the dialog shows the turn-off texts.
        showConfirmDialog(activity, true, false);
    }

    public void togglePSUSafe(@NonNull Activity activity)
    {
        // The dialog wording follows the cached state, and a cached PSU without the plugin counts
        // as off.
        final PSU psu = Printoid.getCache().getPsuPlugin().getPsu();
        showConfirmDialog(activity, psu.isON(), true);
    }

    public final void showConfirmDialog(@NonNull Activity activity, boolean currentPsuStateIsOn, boolean toggle)
    {
        // The dialog is built with the plugin's context and the app theme, while the message text
        // is resolved through the given activity.
        AlertDialog.Builder alert = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme());
        alert.setTitle(currentPsuStateIsOn ? R.string.command_psu_turn_off_alert_title : R.string.command_psu_turn_on_alert_title);
        alert.setMessage(activity.getString(currentPsuStateIsOn ? R.string.command_psu_turn_off_alert_msg : R.string.command_psu_turn_on_alert_msg));

        // PsuConfirmListener receives this plugin, the activity, the state shown and the toggle
        // flag; cancel only closes the dialog.
        alert.setPositiveButton(R.string.ok, new PsuConfirmListener(this, activity, currentPsuStateIsOn, toggle));
        alert.setNegativeButton(R.string.cancel, null);

        alert.create().show();
    }
}
