/*
 * Receives hardware key presses for the home screen and turns them into printer and navigation
 * actions, mostly through KeyboardActions, or into text for a command dialog. The dialog and its
 * command TextView are built once in the constructor and shared by every call. While the dialog is
 * showing, each letter, digit and sign key appends to the command instead of acting, Enter sends
 * the command and Escape closes the dialog. Outside the dialog, a key yields an ActionResult, and
 * a successful one is announced with a check toast. The configured keyboard layout decides which
 * letters drive the X and Y axes.
 */
package fr.braratec.octodroid.remote;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.KeyboardType;
import fr.braratec.octodroid.remote.KeyboardActions.ActionResult;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.KeyDialogListener;
import unnamed.TextAppender;

/**
 * This class is an helper for keyboard handling and help to send distant command.
 */
public class KeyboardHelper {

  /**
   * Activity the actions run against; also supplies strings, layout inflation and the action menu.
   */
  public final HomeActivity activity;
  /**
   * Receives the confirmation message after a successful action.
   */
  public final fr.braratec.octodroid.ui.dialog.Toast toast;

  /**
   * Command dialog created once in the constructor; whether it is showing switches handleKey
   * between command editing and action mode.
   */
  public final AlertDialog dialog;
  /**
   * Text of the command being typed; changed by appendToCommand and by the delete, comma and Enter
   * branches.
   */
  public       TextView    commandView;

  /**
   * Builds the themed command dialog up front but does not show it; the Space key shows it later.
   */
  public KeyboardHelper(final HomeActivity activity,
                        fr.braratec.octodroid.ui.dialog.Toast toast) {

    this.activity = activity;
    this.toast    = toast;

    // Helpers init.
    final AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
    // Inflated without a parent because the builder attaches the view as the dialog content.
    final View           view    = activity.getLayoutInflater().inflate(R.layout.octo_remote_gcode_dialog, null, false);

    // INIT DIALOG
    this.commandView = view.findViewById(R.id.tv_command);

    // Apply the current theme to the dialog view.
    ThemeManager.applyTheme(activity, view.findViewById(R.id.viewGroup_root_remote_gcode_dialog),
            AppConfig.getThemeIndex());

    // Build it.
    builder.setTitle(activity.getString(R.string.keyboard_distant_gcode_command_title));
    builder.setMessage(activity.getString(R.string.keyboard_distant_gcode_command_msg));
    builder.setView(view);

    // Handle dialog key events.
    builder.setOnKeyListener(new KeyDialogListener(this));

    // create only builds the dialog; show is called later by the Space key, and isDialogShowing
    // reads its state on every key.
    dialog = builder.create();
  }

  /**
   * Adds text to the end of the command only while the dialog is visible; calls made while it is
   * hidden are ignored.
   */
  public final void appendToCommand(final String text) {
    if (isDialogShowing() && commandView != null) {
      String command = this.commandView.getText().toString();
      // An empty command becomes the text itself, while a non-empty one is combined with the text
      // by TextAppender.
      command = TextUtils.isEmpty(command) ? text : TextAppender.append(command, text);
      this.commandView.setText(command);
    }
  }

  /**
   * Dispatches one key press and returns true only when an action succeeded, which is also when a
   * toast is shown. Keys that only edit the dialog, and unknown keys, return false.
   */
  public boolean handleKey(final int keyCode, final KeyEvent event) {

    // Handle event only if it comes from a keyboard or from a real input device.
    if ((event.getSource() & InputDevice.SOURCE_KEYBOARD) == 0 && event.getDeviceId() <= 0) {
      return false;
    }

    // Starts with success false, so any branch that does not replace it leaves the return value
    // false and shows no toast.
    ActionResult actionResult = new ActionResult();

    // Server and printer state are read once here, before the switch, for the branches below.
    boolean serverUp          = Printoid.getCache().getServerIp().isServerUp();
    String  printerConnection = Printoid.getCache().getConnection().getCurrent().getState();

    switch (keyCode) {

      // Escape only closes the dialog; the typed text stays in the view for the next time Space
      // opens it.
      case KeyEvent.KEYCODE_ESCAPE:
        //---- Close the gcode dialog
        if (isDialogShowing()) {
          dialog.dismiss();
        }
        break;

      // The first Space opens the dialog; once the dialog is open, Space types a space instead.
      case KeyEvent.KEYCODE_SPACE:
        //---- Open the gcode dialog, or append a space to the gcode command
        if (!isDialogShowing()) {
          dialog.show();
        } else {
          appendToCommand(" ");
        }
        break;

      // Back and Delete share this branch; with the dialog hidden they do nothing and return
      // false.
      case KeyEvent.KEYCODE_BACK:
      case KeyEvent.KEYCODE_DEL:
        //---- Remove the last character of the gcode command
        if (isDialogShowing() && commandView != null) {
          String command = this.commandView.getText().toString();
          // Drops the last character; an empty command is left as it is instead of reaching
          // substring with a negative end.
          command = TextUtils.isEmpty(command) ? command : command.substring(0, command.length() - 1);

          this.commandView.setText(command);
        }
        break;

      case KeyEvent.KEYCODE_ENTER:
      case KeyEvent.KEYCODE_NUMPAD_ENTER:
        //---- Send the gcode command (without a trailing comma) and close the dialog
        if (isDialogShowing() && commandView != null) {
          // A trailing comma from the comma key is removed, so "G28," is sent as "G28".
          String command = this.commandView.getText().toString();
          if (!TextUtils.isEmpty(command)) {
            if (command.endsWith(",")) {
              command = command.substring(0, command.length() - 1);
            }
            // The command is sent only when the server is up, but the text is cleared and the
            // dialog closed either way, so an unsent command is discarded.
            if (Printoid.getCache().getServerIp().isServerUp()) {
              activity.getString(R.string.command_sent);
              CommandService.executeCommand(activity, new Command(command));
            }
          }
          this.commandView.setText("");
          dialog.dismiss();
        }
        break;

      case KeyEvent.KEYCODE_MINUS:
        if (isDialogShowing()) {
          appendToCommand("-");
        }
        break;

      case KeyEvent.KEYCODE_PLUS:
        if (isDialogShowing()) {
          appendToCommand("+");
        }
        break;

      // Every letter and digit key follows this pattern: inside the dialog it appends its
      // character and breaks, otherwise it performs its action.
      case KeyEvent.KEYCODE_Q:
        //---- X-
        if (isDialogShowing()) {
          appendToCommand("Q");
          break;
        }

        // X- is on Q only for the AZERTY layout; QWERTY and QWERTZ use A instead. The -1 distance
        // makes KeyboardActions use the configured move distance.
        if (AppConfig.getKeyboardType() == KeyboardType.AZERTY) {
          actionResult = KeyboardActions.moveXLeft(activity, serverUp, -1);
        }

        break;

      case KeyEvent.KEYCODE_B:
        //---- Define move distance to 1mm (0.1mm with shift)
        if (isDialogShowing()) {
          appendToCommand("B");
          break;
        }

        // Shift+B sets 0.1 and plain B sets 1; the N key below does the same with 100 and 10.
        if (event.isShiftPressed()) {
          actionResult = KeyboardActions.setMoveDistance(activity, 0.1f);
        } else {
          actionResult = KeyboardActions.setMoveDistance(activity, 1);
        }
        break;

      case KeyEvent.KEYCODE_C:
        //---- Printer connect
        if (isDialogShowing()) {
          appendToCommand("C");
          break;
        }

        // serverUp is passed through, so the same key connects to the server while it is down and
        // to the printer once it is up.
        actionResult = KeyboardActions.connect(activity, serverUp);
        break;

      case KeyEvent.KEYCODE_D:
        //---- Printer X+
        if (isDialogShowing()) {
          appendToCommand("D");
          break;
        }

        actionResult = KeyboardActions.moveXRight(activity, serverUp, -1);

        break;

      case KeyEvent.KEYCODE_E:
        //---- Extrude
        if (isDialogShowing()) {
          appendToCommand("E");
          break;
        }

        actionResult = KeyboardActions.extrude(activity, serverUp, -1);

        break;

      case KeyEvent.KEYCODE_F:
        //---- (un)Fullscreen
        if (isDialogShowing()) {
          appendToCommand("F");
          break;
        }

        actionResult = new ActionResult();
        actionResult.message = activity.getString(R.string.keyboard_action_fullscreen);
        // Does not depend on the server, so this key always reports success.
        activity.getActions().onActionFullScreenMode(false);

        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_G:
        //---- Incr/Decr the chamber temperature
        if (isDialogShowing()) {
          appendToCommand("G");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementChamber(activity, serverUp, -1) :
                KeyboardActions.incrementChamber(activity, serverUp, -1);

        break;

      case KeyEvent.KEYCODE_H:
        //---- Home xy/z
        if (isDialogShowing()) {
          appendToCommand("H");
          break;
        }

        actionResult = new ActionResult();
        // Shift homes Z and plain H homes X and Y; both need the server up, otherwise the fresh
        // result keeps success false.
        if (event.isShiftPressed()) {
          if (serverUp) {
            actionResult.message = activity.getString(R.string.keyboard_action_home_z);

            AxisService.zHome();
            actionResult.success = true;
          }
        } else {
          if (serverUp) {
            actionResult.message = activity.getString(R.string.keyboard_action_home_xy);

            AxisService.xyHome();
            actionResult.success = true;
          }
        }
        break;

      case KeyEvent.KEYCODE_I:
        //---- Incr/Decr the tool5 temperature
        if (isDialogShowing()) {
          appendToCommand("I");
          break;
        }

        // Extruder keys map to tool indices K=0, L=1, T=2, Y=3, U=4, I=5, O=6. With shift a key
        // lowers the temperature by the default step of 5, without shift it raises it by 5.
        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 5, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 5, -1);

        break;

      case KeyEvent.KEYCODE_J:
        //---- Incr/Decr the fan speed
        if (isDialogShowing()) {
          appendToCommand("J");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementFan(activity, serverUp, -1) :
                KeyboardActions.incrementFan(activity, serverUp, -1);

        break;

      case KeyEvent.KEYCODE_K:
        //---- Incr/Decr the tool0 temperature
        if (isDialogShowing()) {
          appendToCommand("K");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 0, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 0, -1);

        break;

      case KeyEvent.KEYCODE_L:
        //---- Incr/Decr the tool1 temperature
        if (isDialogShowing()) {
          appendToCommand("L");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 1, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 1, -1);

        break;

      case KeyEvent.KEYCODE_M:
        //---- Incr/Decr the bed temperature
        if (isDialogShowing()) {
          appendToCommand("M");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementBed(activity, serverUp, -1) :
                KeyboardActions.incrementBed(activity, serverUp, -1);

        break;

      case KeyEvent.KEYCODE_N:
        //---- Set move distance
        if (isDialogShowing()) {
          appendToCommand("N");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.setMoveDistance(activity, 100.0f) :
                KeyboardActions.setMoveDistance(activity, 10.0f);

        break;

      case KeyEvent.KEYCODE_O:
        //---- Incr/Decr the tool6 temperature
        if (isDialogShowing()) {
          appendToCommand("O");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 6, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 6, -1);

        break;

      case KeyEvent.KEYCODE_P:
        //---- Start/pause/cancel a print
        if (isDialogShowing()) {
          appendToCommand("P");
          break;
        }

        // Shift+P stops a print only while the state is "Printing"; in any other state the shifted
        // key does nothing.
        if (event.isShiftPressed()) {
          if (printerConnection.equals("Printing")) {
            actionResult = new ActionResult();

            if (serverUp) {
              actionResult.message = activity.getString(R.string.keyboard_action_stop);

              JobService.stopPrintAsync();
              actionResult.success = true;
            }

          }
        } else if (printerConnection.equals("Operational") &&
                !TextUtils.isEmpty(Printoid.getCache().getJob().getJob().getFile().getName())) {
          // Plain P starts a print when the state is "Operational" and the cached job has a file
          // name, pauses when the state is "Printing", and does nothing otherwise; for example
          // "Operational" with no file selected returns false.
          actionResult = new ActionResult();
          if (serverUp) {
            actionResult.message = activity.getString(R.string.keyboard_action_print);

            JobService.startPrintAsync();
            actionResult.success = true;
          }
        } else if (printerConnection.equals("Printing")) {
          actionResult = new ActionResult();
          if (serverUp) {
            actionResult.message = activity.getString(R.string.keyboard_action_pause);

            JobService.pausePrintAsync();
            actionResult.success = true;
          }
        }

        break;

      case KeyEvent.KEYCODE_R:
        //---- Retract
        if (isDialogShowing()) {
          appendToCommand("R");
          break;
        }

        actionResult = KeyboardActions.retract(activity, serverUp, -1);

        break;

      case KeyEvent.KEYCODE_S:
        //---- Printer Y- (Z- with shift)
        if (isDialogShowing()) {
          appendToCommand("S");
          break;
        }

        // Shift turns the Y- move into Z-.
        if (event.isShiftPressed()) {
          actionResult = KeyboardActions.moveZDown(activity, serverUp, -1);
        } else {
          actionResult = KeyboardActions.moveYDown(activity, serverUp, -1);
        }
        break;

      case KeyEvent.KEYCODE_T:
        //---- Incr/Decr the tool2 temperature
        if (isDialogShowing()) {
          appendToCommand("T");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 2, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 2, -1);

        break;

      case KeyEvent.KEYCODE_U:
        //---- Incr/Decr the tool4 temperature
        if (isDialogShowing()) {
          appendToCommand("U");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 4, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 4, -1);

        break;

      case KeyEvent.KEYCODE_V:
        //---- Open/close the right panel
        if (isDialogShowing()) {
          appendToCommand("V");
          break;
        }

        actionResult = KeyboardActions.toggleRightPanel(activity);

        break;

      case KeyEvent.KEYCODE_W:
        //---- Printer Y+ (Z+ with shift)
        if (isDialogShowing()) {
          appendToCommand("W");
          break;
        }

        // W moves Y+ (Z+ with shift) only for the QWERTY and QWERTZ layouts; on AZERTY the same
        // move is on Z.
        if (AppConfig.getKeyboardType() == KeyboardType.QWERTY || AppConfig.getKeyboardType() == KeyboardType.QWERTZ) {
          if (event.isShiftPressed()) {
            actionResult = KeyboardActions.moveZUp(activity, serverUp, -1);
          } else {
            actionResult = KeyboardActions.moveYUp(activity, serverUp, -1);
          }
        }

        break;

      // X has no action outside the dialog.
      case KeyEvent.KEYCODE_X:
        if (isDialogShowing()) {
          appendToCommand("X");
        }
        break;

      case KeyEvent.KEYCODE_Y:
        //---- Incr/Decr the tool3 temperature
        if (isDialogShowing()) {
          appendToCommand("Y");
          break;
        }

        actionResult = event.isShiftPressed() ?
                KeyboardActions.decrementExtruder(activity, serverUp, 3, -1) :
                KeyboardActions.incrementExtruder(activity, serverUp, 3, -1);

        break;

      case KeyEvent.KEYCODE_Z:
        //---- Printer Y+ (Z+ with shift)
        if (isDialogShowing()) {
          appendToCommand("Z");
          break;
        }

        // AZERTY counterpart of W: Y+, or Z+ with shift.
        if (AppConfig.getKeyboardType() == KeyboardType.AZERTY) {

          if (event.isShiftPressed()) {
            actionResult = KeyboardActions.moveZUp(activity, serverUp, -1);
          } else {
            actionResult = KeyboardActions.moveYUp(activity, serverUp, -1);
          }
        }
        break;

      case KeyEvent.KEYCODE_0:
        //---- Real time simulator
        if (isDialogShowing()) {
          appendToCommand("0");
          break;
        }

        actionResult = new ActionResult();
        actionResult.message = activity.getString(R.string.keyboard_action_simulator);

        // The simulator opens only while the server is up and the state is "Printing"; otherwise
        // success is false, so no toast appears and the key reports unhandled.
        if (Printoid.getCache().getServerIp().isServerUp() && TextUtils.equals("Printing",
                Printoid.getCache().getConnection().getCurrent().getState())) {
          activity.getActions().onActionRealTimeSimulator();
          actionResult.success = true;
        } else {
          actionResult.success = false;
        }
        break;

      // Digits 1 to 9 open screens from the activity's action menu without any server check and
      // always report success.
      case KeyEvent.KEYCODE_1:
        //---- Streaming
        if (isDialogShowing()) {
          appendToCommand("1");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_streaming);

        activity.getActions().onActionStreaming();
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_2:
        //---- Commands
        if (isDialogShowing()) {
          appendToCommand("2");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_commands);

        activity.getActions().onActionCommands();
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_3:
        //---- OctoPrint web interface
        if (isDialogShowing()) {
          appendToCommand("3");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_wep_app);

        activity.getActions().onActionOctoPrintWebInterface();
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_4:
        //---- Printoid web site
        if (isDialogShowing()) {
          appendToCommand("4");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_wep_site);

        activity.getActions().onActionPrintoidWebSite(true);
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_5:
        //---- OctoPrint profiles
        if (isDialogShowing()) {
          appendToCommand("5");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_octoprint_profiles);

        activity.getActions().onActionOctoPrintProfiles(false);
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_6:
        //---- App settings
        if (isDialogShowing()) {
          appendToCommand("6");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_app_settings);

        activity.getActions().onActionAppSettings();
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_7:
        //---- Tutorials
        if (isDialogShowing()) {
          appendToCommand("7");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_app_infos);

        activity.getActions().onActionTutorials();
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_8:
        //---- Files
        if (isDialogShowing()) {
          appendToCommand("8");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_files);

        activity.getActions().onActionFiles();
        actionResult.success = true;

        break;

      case KeyEvent.KEYCODE_9:
        //---- Timelapses
        if (isDialogShowing()) {
          appendToCommand("9");
          break;
        }

        actionResult = new ActionResult();

        actionResult.message = activity.getString(R.string.keyboard_action_timelapses);

        activity.getActions().onActionTimelapses();
        actionResult.success = true;

        break;

      // X- for the QWERTY and QWERTZ layouts; on AZERTY this key only types inside the dialog.
      case KeyEvent.KEYCODE_A:
        //---- X-
        if (isDialogShowing()) {
          appendToCommand("A");
          break;
        }

        if (AppConfig.getKeyboardType() == KeyboardType.QWERTY || AppConfig.getKeyboardType() == KeyboardType.QWERTZ) {
          actionResult = KeyboardActions.moveXLeft(activity, serverUp, -1);
        }
        break;

      case KeyEvent.KEYCODE_COMMA:
        //---- Append a comma to the gcode command, unless it already ends with one
        if (isDialogShowing() && commandView != null) {
          String command = this.commandView.getText().toString();
          // Adds a comma only after a non-empty command that does not already end with one, so
          // "G1" becomes "G1," while "" and "G1," stay unchanged.
          if (!TextUtils.isEmpty(command) && !command.endsWith(",")) {
            command = command.concat(",");
          }
          this.commandView.setText(command);
        }
        break;

      default:
        break;
    }

    //-- Popping the result if success.
    if (actionResult.success) {

      // The action's own message is inserted into a shared toast template.
      String message = activity.getString(R.string.keyboard_distant_command_toast_msg,
              actionResult.message);

      toast.pop(message, fr.braratec.octodroid.ui.dialog.Toast.Type.CHECK);
    }

    // Returned so the caller can tell whether a key press ran an action.
    return actionResult.success;
  }

  /**
   * Reads the dialog's current visibility, which routes each key between text editing and actions.
   */
  public final boolean isDialogShowing() {
    return this.dialog.isShowing();
  }
}
