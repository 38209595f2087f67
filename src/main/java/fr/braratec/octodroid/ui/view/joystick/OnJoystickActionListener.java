package fr.braratec.octodroid.ui.view.joystick;

import androidx.annotation.NonNull;

/**
 * The interface On joystick action listener exposes all methods that will
 * receive the XY and Z actions from the joystick views.
 */
public interface OnJoystickActionListener
{
  /**
   * Called when there is an XY joystick action.
   *
   * @param direction Reference to the joystick direction.
   * @param bearing Reference to the joystick bearing.
   */
  void onJoystickXYAction(
      @NonNull JoystickDirection direction,
      @NonNull JoystickBearing bearing
  );

  /**
   * Called when there is a Z joystick action.
   *
   * @param direction Reference to the joystick direction.
   * @param bearing Reference to the joystick bearing.
   */
  void onJoystickZAction(
      @NonNull JoystickDirection direction,
      @NonNull JoystickBearing bearing
  );
}
