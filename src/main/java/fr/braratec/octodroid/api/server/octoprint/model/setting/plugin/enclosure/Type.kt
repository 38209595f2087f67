/*
 * Enclosure IO kinds, each pairing its settings string with whether it is an output and whether it
 * shows on the UI.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure

enum class Type(
        var output: Boolean,
        var type: String,
        var showOnUi: Boolean
) {
    REGULAR(true, "regular", true),
    TEMP_HUM_CTRL(true, "temp_hum_control", true),
    ALARM(true, "temperature_alarm", false),
    SHELL(true, "shell_output", true),
    GCODE(true, "gcode_output", true),
    PWM(true, "pwm", true),
    NEOPIXEL_DIRECT(true, "neopixel_direct", true),
    NEOPIXEL_INDIRECT(true, "neopixel_indirect", true),
    /**
     * GPIO_INPUT is the only constant whose output flag is false. It and ALARM are the two with
     * showOnUi false.
     */
    GPIO_INPUT(false, "gpio", false),
    TEMP_HUM_INPUT(true, "temperature_sensor", true)
}
