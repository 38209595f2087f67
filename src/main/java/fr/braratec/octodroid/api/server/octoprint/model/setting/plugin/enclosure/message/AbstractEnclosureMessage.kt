package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message

/**
 * Base for enclosure plugin messages, letting callers skip empty ones.
 */
abstract class AbstractEnclosureMessage {

    /**
     * Is this message empty ?
     */
    abstract val isEmpty: Boolean
}
