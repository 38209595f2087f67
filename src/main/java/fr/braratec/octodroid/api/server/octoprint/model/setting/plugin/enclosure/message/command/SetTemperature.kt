/*
 * One set-point pairs an output index with a target temperature, each read from a snake_case JSON
 * key.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.command

import com.squareup.moshi.Json

data class SetTemperature(

    @Json(name = "index_id")
    var indexId: Int?,

    @Json(name = "set_temperature")
    var setTemperature: Double?
)
