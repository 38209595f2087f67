/*
 * Common base for RpiIO entries, each exposing a nullable title and a nullable Type.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure

abstract class AbstractRpiIO {

    abstract val title: String?

    abstract val type: Type?
}
