/*
 * Wraps one OctoEverywhere value as a plugin model.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.octoeverywhere.OctoEverywherePlugin.OctoEverywhere

/**
 * Defaults to an OctoEverywhere built with no arguments.
 */
data class OctoEverywherePlugin(
    var octoEverywhere: OctoEverywhere = OctoEverywhere()
)
