/*
 * Receives broadcast intents that carry a command name and an optional value. It runs the matching
 * action through the home activity, the printer services or the KeyboardActions helpers, and shows
 * a confirmation toast when the action reports success. The home activity supplies the resource
 * strings used to match the intent action, the extras keys and every command name, and it is also
 * the context the receiver registers with. register and unregister flip the registered flag, so a
 * repeated call of either one does nothing. Server availability and printer state come from the
 * shared cache, read once per broadcast before dispatch.
 */
package fr.braratec.octodroid.remote;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.ui.dialog.Toast;

public class BroadcastHelper extends BroadcastReceiver {

    /**
     * Source of every string compared in onReceive, host of the UI actions, and the context passed
     * to registerReceiver and unregisterReceiver.
     */
    public final HomeActivity homeActivity;
    /**
     * Used only to pop a check toast after an action whose result reports success.
     */
    public final Toast toast;
    /**
     * True between a register call and the next unregister call. It stops the receiver from being
     * registered twice and stops unregisterReceiver from being called when nothing is registered.
     */
    public boolean registered;

    public BroadcastHelper(HomeActivity activity, Toast toast) {
        this.homeActivity = activity;
        this.toast = toast;
    }

    /**
     * Returns early, without a toast, when the intent is null, has no command action, or has no
     * non-empty action name extra. Otherwise it compares the name with each broadcast action
     * string in order and runs only the first match. An unmatched name keeps the ActionResult
     * built before the chain, and a toast appears only if the chosen branch leaves success true.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Only the command action is handled; any other action returns at this point.
        if (!TextUtils.equals(action, homeActivity.getString(R.string.broadcast_command))) {
            return;
        }
        // Extract the action name and its optional value.
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        // The key may be present with a null or non-string value, so the isEmpty check below is
        // still needed.
        if (!bundle.containsKey(this.homeActivity.getString(R.string.broadcast_action))) {
            return;
        }
        String actionName = bundle.getString(this.homeActivity.getString(R.string.broadcast_action));
        if (TextUtils.isEmpty(actionName)) {
            return;
        }
        // The same value key is read as a float here and as a string below. Bundle getters return
        // the default when the stored type differs, so a value sent as a string or as an int
        // leaves floatValue at -1. For example, an int 2 for tool selection reads as -1.
        float floatValue = -1;
        try {floatValue = bundle.getFloat(this.homeActivity.getString(R.string.broadcast_value), -1); } catch (Exception ignored) {}
        String stringValue = "";
        // Only the G-code branch uses this string; when the value was sent as a number, it stays
        // empty.
        try { stringValue = bundle.getString(this.homeActivity.getString(R.string.broadcast_value), ""); } catch (Exception ignored) {}
        // Initialized vars.
        KeyboardActions.ActionResult actionResult = new KeyboardActions.ActionResult();
        // Both values are read once, before dispatch. Most printer branches check serverIsUp and
        // skip the service call when it is false, which leaves success false and shows no toast.
        boolean serverIsUp = Printoid.getCache().getServerIp().isServerUp();
        // Compared below by exact, case-sensitive equality with "Operational" and "Printing".
        String printerState = Printoid.getCache().getConnection().getCurrent().getState();
        // Run action.
        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_connect))) {
            // Connection logic and its result, including whether it counts as a success, come
            // entirely from KeyboardActions.
            actionResult = KeyboardActions.connect(homeActivity, serverIsUp);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_fullscreen))) {
            // This UI-only branch and the ones through timelapses set success before calling the
            // home activity's action and never consult serverIsUp, so their toast also appears
            // when the server is down.
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_fullscreen);
            homeActivity.getActions().onActionFullScreenMode(false);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_open_right_panel))) {
            actionResult = KeyboardActions.toggleRightPanel(homeActivity);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_streaming))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_streaming);
            homeActivity.getActions().onActionStreaming();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_commands))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_commands);
            homeActivity.getActions().onActionCommands();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_wep_app))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_wep_app);
            homeActivity.getActions().onActionOctoPrintWebInterface();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_web_site))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_wep_site);
            // The true argument here and the false arguments to the full screen and profiles
            // actions are passed straight to the home activity's handlers.
            homeActivity.getActions().onActionPrintoidWebSite(true);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_octoprint_profiles))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_octoprint_profiles);
            homeActivity.getActions().onActionOctoPrintProfiles(false);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_app_settings))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_app_settings);
            homeActivity.getActions().onActionAppSettings();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_app_infos))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_app_infos);
            homeActivity.getActions().onActionTutorials();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_files))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_files);
            homeActivity.getActions().onActionFiles();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_timelapses))) {
            actionResult = new KeyboardActions.ActionResult();
            actionResult.success = true;
            actionResult.message = homeActivity.getString(R.string.keyboard_action_timelapses);
            homeActivity.getActions().onActionTimelapses();
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_x_left))) {
            // Move, extrude, fan and temperature branches pass serverIsUp and the float value to
            // KeyboardActions. The value is -1 when the extra is missing or not a float, and how
            // -1 is treated is decided there.
            actionResult = KeyboardActions.moveXLeft(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_x_right))) {
            actionResult = KeyboardActions.moveXRight(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_y_top))) {
            actionResult = KeyboardActions.moveYUp(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_y_bottom))) {
            actionResult = KeyboardActions.moveYDown(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_z_up))) {
            actionResult = KeyboardActions.moveZUp(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_z_down))) {
            actionResult = KeyboardActions.moveZDown(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_home_xy))) {
            // Homing needs the server to be up. Otherwise the fresh result stays unsuccessful, no
            // command is sent and no toast appears.
            actionResult = new KeyboardActions.ActionResult();
            if (serverIsUp) {
                actionResult.success = true;
                actionResult.message = homeActivity.getString(R.string.keyboard_action_home_xy);
                AxisService.xyHome();
            }
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_home_z))) {
            actionResult = new KeyboardActions.ActionResult();
            if (serverIsUp) {
                actionResult.success = true;
                actionResult.message = homeActivity.getString(R.string.keyboard_action_home_z);
                AxisService.zHome();
            }
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_extrude))) {
            actionResult = KeyboardActions.extrude(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_retract))) {
            actionResult = KeyboardActions.retract(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_fan))) {
            actionResult = KeyboardActions.incrementFan(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_fan))) {
            actionResult = KeyboardActions.decrementFan(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext0))) {
            // Each extruder index from 0 to 9 has its own pair of action names, and the index is
            // passed as the tool number.
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 0, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext0))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 0, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext1))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 1, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext1))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 1, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext2))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 2, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext2))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 2, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext3))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 3, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext3))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 3, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext4))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 4, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext4))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 4, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext5))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 5, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext5))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 5, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext6))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 6, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext6))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 6, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext7))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 7, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext7))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 7, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext8))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 8, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext8))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 8, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_ext9))) {
            actionResult = KeyboardActions.incrementExtruder(homeActivity, serverIsUp, 9, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_ext9))) {
            actionResult = KeyboardActions.decrementExtruder(homeActivity, serverIsUp, 9, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_bed))) {
            actionResult = KeyboardActions.incrementBed(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_bed))) {
            actionResult = KeyboardActions.decrementBed(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_increment_chamber))) {
            actionResult = KeyboardActions.incrementChamber(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_decrement_chamber))) {
            actionResult = KeyboardActions.decrementChamber(homeActivity, serverIsUp, floatValue);
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_select_tool))) {
            // The cast truncates toward zero, so 2.7 selects tool 2. A missing or non-float value
            // gives -1, which is below the cap and is passed on as is.
            int selectedTool = (int) floatValue;
            actionResult = new KeyboardActions.ActionResult();
            if (serverIsUp) {
                actionResult.success = true;
                // The message is formatted with the uncapped index. A value of 12 therefore reads
                // as tool 12 in the toast while tool 9 is selected.
                actionResult.message = homeActivity.getString(R.string.keyboard_action_select_tool, selectedTool);
                // Tool index sent to the printer is capped at 9.
                PrinterToolService.selectToolAsync(selectedTool > 9 ? 9 : selectedTool);
            }
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_print))) {
            // Starting a print requires the cached state to be exactly "Operational" and a
            // non-empty file name in the cached job. The file name is read only when the state
            // matches, because || short-circuits. If either check fails, the result built before
            // the chain is kept and no toast appears.
            if (!printerState.equals("Operational") || TextUtils.isEmpty(Printoid.getCache().getJob().getJob().getFile().getName())) {
                // Impossible to print, don't do anything.
            } else {
                actionResult = new KeyboardActions.ActionResult();
                if (serverIsUp) {
                    actionResult.success = true;
                    actionResult.message = homeActivity.getString(R.string.keyboard_action_print);
                    JobService.startPrintAsync();
                }
            }
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_pause))) {
            // Pause and stop both require the cached state to be exactly "Printing". Any other
            // state, including any paused state, leaves this broadcast without effect.
            if (!printerState.equals("Printing")) {
                // Not printing, nothing to pause.
            } else {
                actionResult = new KeyboardActions.ActionResult();
                if (serverIsUp) {
                    actionResult.success = true;
                    actionResult.message = homeActivity.getString(R.string.keyboard_action_pause);
                    JobService.pausePrintAsync();
                }
            }
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_stop))) {
            if (!printerState.equals("Printing")) {
                // Not printing, nothing to stop.
            } else {
                actionResult = new KeyboardActions.ActionResult();
                if (serverIsUp) {
                    actionResult.success = true;
                    actionResult.message = homeActivity.getString(R.string.keyboard_action_stop);
                    JobService.stopPrintAsync();
                }
            }
        } else if (TextUtils.equals(actionName, homeActivity.getString(R.string.broadcast_action_send_gcode_command))) {
            // Sends stringValue as the command text. That is the empty string when the value extra
            // was missing or was not a string.
            actionResult = new KeyboardActions.ActionResult();
            if (serverIsUp) {
                actionResult.success = true;
                actionResult.message = homeActivity.getString(R.string.command_sent);
                CommandService.executeCommand(homeActivity, new Command(stringValue));
            }
        }
        // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
        if (actionResult.success) {
            String toastMessage = this.homeActivity.getString(R.string.keyboard_distant_command_toast_msg, actionResult.message);
            this.toast.pop(toastMessage, Toast.Type.CHECK);
        }
    }

    /**
     * Registers for the same command action that onReceive checks. The flag guard makes a second
     * call do nothing until unregister runs.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void register() {
        if (!this.registered) {
            // From API 34 a runtime receiver for a non-system action must state whether it is
            // exported. RECEIVER_EXPORTED lets other apps deliver the command broadcast, and the
            // lint suppression covers the flagless call used on older versions.
            if (Build.VERSION.SDK_INT >= 34) {
                this.homeActivity.registerReceiver(this, new IntentFilter(this.homeActivity.getString(R.string.broadcast_command)), Context.RECEIVER_EXPORTED);
            } else {
                this.homeActivity.registerReceiver(this, new IntentFilter(this.homeActivity.getString(R.string.broadcast_command)));
            }
            // Set only after registerReceiver returns, so if that call throws, the flag stays
            // false.
            this.registered = true;
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, so the call is made only
     * while the flag is set, and the flag is then cleared so register can run again.
     */
    public void unregister() {
        if (this.registered) {
            this.homeActivity.unregisterReceiver(this);
            this.registered = false;
        }
    }
}
