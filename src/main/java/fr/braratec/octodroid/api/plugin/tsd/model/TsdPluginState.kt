/*
 * Holds whether the TSD plugin is available, and prints that flag in toString.
 */
package fr.braratec.octodroid.api.plugin.tsd.model

data class TsdPluginState(val isAvailable: Boolean) {

    override fun toString(): String {
        return "TsdPluginState(isAvailable=$isAvailable)"
    }
}
