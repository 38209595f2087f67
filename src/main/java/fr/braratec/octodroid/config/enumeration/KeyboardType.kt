/*
 * Keyboard layout choices; constants carry nothing beyond their name and ordinal.
 */
package fr.braratec.octodroid.config.enumeration

enum class KeyboardType {
    QWERTY,
    AZERTY,
    QWERTZ
}
