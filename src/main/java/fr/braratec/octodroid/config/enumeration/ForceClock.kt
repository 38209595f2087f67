/*
 * Clock display choice: not forced, or forced to twelve or twenty-four hours.
 */
package fr.braratec.octodroid.config.enumeration

enum class ForceClock {
    OFF,
    TWELVE,
    TWENTY_FOUR
}
