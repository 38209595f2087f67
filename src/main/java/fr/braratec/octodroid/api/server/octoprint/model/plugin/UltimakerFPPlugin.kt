/*
 * Holds one UltimakerFormatPackage in a mutable field, defaulting to a newly constructed package.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.ultimakerfp.UltimakerFPPlugin.UltimakerFormatPackage

data class UltimakerFPPlugin(
    var ultimakerFP: UltimakerFormatPackage = UltimakerFormatPackage()
)
