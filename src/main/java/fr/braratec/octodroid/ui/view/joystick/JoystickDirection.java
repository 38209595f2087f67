package fr.braratec.octodroid.ui.view.joystick;

/**
 * The direction the joystick knob is pushed to (NONE: at rest).
 */
public enum JoystickDirection {
    NONE,
    TOP,
    TOP_RIGHT_CORNER,
    RIGHT,
    BOTTOM_RIGHT_CORNER,
    BOTTOM,
    BOTTOM_LEFT_CORNER,
    LEFT,
    TOP_LEFT_CORNER
}
