/*
 * Wraps one Enclosure value as a plugin model.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.enclosure.model.Enclosure

/**
 * Defaults to an Enclosure built with no arguments.
 */
data class EnclosurePlugin(
    var enclosure: Enclosure = Enclosure()
)
