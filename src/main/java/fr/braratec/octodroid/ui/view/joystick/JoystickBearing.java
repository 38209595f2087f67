package fr.braratec.octodroid.ui.view.joystick;

/**
 * How far the joystick knob is pushed from its centre, in four steps (NONE: at rest).
 */
public enum JoystickBearing {
    NONE,
    FIRST,
    SECOND,
    THIRD,
    FOURTH
}
