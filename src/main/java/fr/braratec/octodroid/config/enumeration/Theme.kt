/*
 * Selectable app themes; the constants carry no data, so only their names and declaration order
 * tell them apart.
 */
package fr.braratec.octodroid.config.enumeration

enum class Theme {
    STANDARD_EDITION,
    BLACK_EDITION,
    HIGH_CONTRAST,

    DARK_GREEN,
    DARK_RED,
    DARK_BLUE,
    BLUE_OCEAN,
    RED_FIRE,
    GREEN_SUMMER,

    BLACK_SHADOW,
    METAL_2020,
    RED_2020,
    GREEN_2020,
    PURPLE_2020,
    YELLOW_2020,
    BLUE_2020,
    DARK_2021
}
