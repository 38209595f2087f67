/*
 * Wraps a single TSD value, which starts as a default-constructed, non-null instance.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.tsd.TsdPlugin.TSD

data class TsdPlugin(
    var tsd: TSD = TSD()
)
