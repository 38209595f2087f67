/*
 * Holds enclosure temperature set-point commands that Moshi reads from the "set_temperature" key.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.command

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage

data class EnclosureCommandsMessage(

    @Json(name = "set_temperature")
    var setTemperature: List<SetTemperature>?

) : AbstractEnclosureMessage() {

    /**
     * True for a null or zero-length list, while a single entry gives false.
     */
    override val isEmpty: Boolean
        get() = setTemperature == null || setTemperature!!.isEmpty()
}
