/*
 * Wraps a single PrusaThumbnail, which starts as a default-constructed, non-null instance.
 */
package fr.braratec.octodroid.api.server.octoprint.model.plugin

import fr.braratec.octodroid.api.plugin.prusathumbnail.PrusaThumbnailPlugin.PrusaThumbnail

data class PrusaThumbnailPlugin(
    var prusaThumbnail: PrusaThumbnail = PrusaThumbnail()
)
