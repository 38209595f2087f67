/*
 * Turns single keyboard commands into printer, temperature and interface operations, each
 * returning an ActionResult with a message and a success flag. Every move, extrusion, temperature
 * and fan action is gated on the serverUp flag. When that flag is false nothing is sent and the
 * result keeps its defaults: a null message and success false. Distance and step arguments that
 * are not positive fall back to a configured or fixed default, so callers pass -1 to mean "use the
 * default". Temperature and fan changes go through the activity, while axis moves and extrusion go
 * through static service calls; the caller decides what to show from the returned result.
 */
package fr.braratec.octodroid.remote;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.AxisService;
import fr.braratec.octodroid.api.service.octoprint.PrinterToolService;
import fr.braratec.octodroid.config.ServerConfig;

public final class KeyboardActions {

  // Result of a keyboard action: the message to show and whether the action was done.
  public static final class ActionResult {
    /**
     * Localized text describing the action; stays null when a gated action is skipped because the
     * server is down.
     */
    public String  message;
    /**
     * True only when the action was carried out; false by default, which is what a skipped action
     * returns.
     */
    public boolean success;
  }

  /**
   * Moves X left by distance, or by the configured move distance when distance is not positive.
   * The other five move methods follow the same shape with a different axis, direction and message
   * string.
   */
  public static ActionResult moveXLeft(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      // Written as a negated comparison so zero, negative values and NaN all take the configured
      // default; for example the -1 passed by the key handler becomes
      // ServerConfig.getMoveDistance().
      if (!(distance > 0)) {
        distance = ServerConfig.getMoveDistance();
      }
      actionResult.message = activity.getString(R.string.keyboard_action_x);

      // Each of the six move methods passes the same two false flags to the axis service.
      AxisService.xLeft(distance, false, false);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult moveXRight(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(distance > 0)) {
        distance = ServerConfig.getMoveDistance();
      }
      actionResult.message = activity.getString(R.string.keyboard_action_x);

      AxisService.xRight(distance, false, false);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult moveYDown(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(distance > 0)) {
        distance = ServerConfig.getMoveDistance();
      }
      actionResult.message = activity.getString(R.string.keyboard_action_y);

      AxisService.yDown(distance, false, false);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult moveYUp(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(distance > 0)) {
        distance = ServerConfig.getMoveDistance();
      }
      actionResult.message = activity.getString(R.string.keyboard_action_y);

      AxisService.yUp(distance, false, false);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult moveZDown(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(distance > 0)) {
        distance = ServerConfig.getMoveDistance();
      }
      actionResult.message = activity.getString(R.string.keyboard_action_z);

      AxisService.zDown(distance, false, false);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult moveZUp(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(distance > 0)) {
        distance = ServerConfig.getMoveDistance();
      }
      actionResult.message = activity.getString(R.string.keyboard_action_z);

      AxisService.zUp(distance, false, false);
      actionResult.success = true;
    }
    return actionResult;
  }

  /**
   * Not gated on serverUp. With the server down it starts the server connection, otherwise the
   * printer connection, and it reports success in both cases.
   */
  public static ActionResult connect(final HomeActivity activity, final boolean serverUp) {
    ActionResult actionResult = new ActionResult();
    actionResult.message = activity.getString(R.string.keyboard_action_connect);

    if (!serverUp) {
      activity.getActions().onActionConnectServer();
    } else {
      activity.getActions().onActionConnectPrinter();
    }
    actionResult.success = true;
    return actionResult;
  }

  /**
   * Lowers the bed target by step, or by 5 when step is not positive. The chamber, extruder and
   * fan methods mirror this pattern with their own activity call, and the increment methods pass
   * the step without negating it.
   */
  public static ActionResult decrementBed(final HomeActivity activity, final boolean serverUp, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_decrement_bed);

      // The float is negated and then truncated to int, so a step of 2.7 lowers by 2 and a step of
      // 0.5 lowers by 0; the increments truncate the same way.
      activity.incrementBedTemperature((int) -step);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult decrementChamber(final HomeActivity activity, final boolean serverUp, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_decrement_chamber);

      activity.incrementChamberTemperature((int) -step);
      actionResult.success = true;
    }
    return actionResult;
  }

  /**
   * index selects the extruder and is also formatted into the message; for example the L key
   * passes index 1.
   */
  public static ActionResult decrementExtruder(final HomeActivity activity, final boolean serverUp, final int index, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_decrement_ext, index);

      activity.incrementExtTemperature(index, (int) -step);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult decrementFan(final HomeActivity activity, final boolean serverUp, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_decrement_fan);

      // The fan index is fixed at 0 in both fan methods, so only that fan is ever changed here.
      activity.incrementFan(0, (int) -step);
      actionResult.success = true;
    }
    return actionResult;
  }

  /**
   * Extrudes distance, or the configured extrusion length when distance is not positive, widened
   * to double for the asynchronous service call.
   */
  public static ActionResult extrude(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      // Same fallback rule as the moves: -1, 0 or NaN selects ServerConfig.getExtrusionLength().
      double extrusionLength = (distance > 0) ? (double) distance : ServerConfig.getExtrusionLength();

      actionResult.message = activity.getString(R.string.keyboard_action_extrude);

      PrinterToolService.extrudeAsync(extrusionLength);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult incrementBed(final HomeActivity activity, final boolean serverUp, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_increment_bed);

      activity.incrementBedTemperature((int) step);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult incrementChamber(final HomeActivity activity, final boolean serverUp, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_increment_chamber);

      activity.incrementChamberTemperature((int) step);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult incrementExtruder(final HomeActivity activity, final boolean serverUp, final int index, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_increment_ext, index);

      activity.incrementExtTemperature(index, (int) step);
      actionResult.success = true;
    }
    return actionResult;
  }

  public static ActionResult incrementFan(final HomeActivity activity, final boolean serverUp, float step) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      if (!(step > 0)) {
        step = 5;
      }
      actionResult.message = activity.getString(R.string.keyboard_action_increment_fan);

      activity.incrementFan(0, (int) step);
      actionResult.success = true;
    }
    return actionResult;
  }

  /**
   * Not gated on serverUp. Flips the right panel according to the activity's mRightPanelShowing
   * flag, picks the close or open message to match, and always reports success.
   */
  public static ActionResult toggleRightPanel(final HomeActivity activity) {
    ActionResult actionResult = new ActionResult();
    if (activity.getActions().mRightPanelShowing) {
      activity.getActions().stopRightPanel();
      actionResult.message = activity.getString(R.string.keyboard_action_right_panel_close);
    } else {
      activity.getActions().startRightPanel();
      actionResult.message = activity.getString(R.string.keyboard_action_right_panel);
    }
    actionResult.success = true;
    return actionResult;
  }

  /**
   * Uses the same length rule as extrude, but the sign is flipped before the call, so a length of
   * 5 is sent as -5.
   */
  public static ActionResult retract(final HomeActivity activity, final boolean serverUp, float distance) {
    ActionResult actionResult = new ActionResult();
    if (serverUp) {
      double extrusionLength = (distance > 0) ? (double) distance : ServerConfig.getExtrusionLength();

      actionResult.message = activity.getString(R.string.keyboard_action_retract);

      PrinterToolService.extrudeAsync(extrusionLength * -1);
      actionResult.success = true;
    }
    return actionResult;
  }

  /**
   * Not gated on serverUp. Calls load, sets the move distance, then calls save through the
   * activity, and formats the new value into the message; for example shift+B shows 0.1.
   */
  public static ActionResult setMoveDistance(final HomeActivity activity, float distance) {
    ActionResult actionResult = new ActionResult();
    ServerConfig.load(activity);
    ServerConfig.setMoveDistance(distance);
    ServerConfig.save(activity);
    actionResult.message = activity.getString(R.string.keyboard_action_move_distance, distance);
    actionResult.success = true;
    return actionResult;
  }
}
