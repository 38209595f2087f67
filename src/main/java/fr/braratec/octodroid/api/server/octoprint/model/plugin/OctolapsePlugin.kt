/*
 * Wraps a single Octolapse model, which starts as a default-constructed, non-null instance.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse

data class OctolapsePlugin(
    var octolapse: Octolapse = Octolapse()
)
