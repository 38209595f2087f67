/*
 * Names the two dashboard layout choices, a grid or tabs.
 */
package fr.braratec.octodroid.config.enumeration

enum class DashboardMode {
    GRID,
    TABS;
}
