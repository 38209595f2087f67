/*
 * Wraps one AutomaticShutdown value so it can be handled as a plugin model.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin.AutomaticShutdown

/**
 * The default allows construction with no arguments.
 */
data class AutomaticShutdownPlugin(
    var autoShutdown: AutomaticShutdown = AutomaticShutdown(false, false, null, null)
)
