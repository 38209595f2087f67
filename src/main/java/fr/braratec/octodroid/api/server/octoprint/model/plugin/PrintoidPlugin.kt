/*
 * Wraps a single PrintoidPluginModel, which starts as a default-constructed, non-null instance.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin.PrintoidPluginModel

data class PrintoidPlugin(
    var printoid: PrintoidPluginModel = PrintoidPluginModel()
)
