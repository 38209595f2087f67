/*
 * Orientation choices: automatic, or one of four fixed portrait and landscape variants.
 */
package fr.braratec.octodroid.config.enumeration

enum class ScreenOrientation {
    AUTO,
    PORTRAIT,
    REVERSE_PORTRAIT,
    LANDSCAPE,
    REVERSE_LANDSCAPE
}
