package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.sensor

import com.squareup.moshi.Json

/**
 * Data class representing sensor data.
 */
data class SensorData(

    @Json(name = "humidity")
    var humidity: Double?,

    @Json(name = "index_id")
    var indexId: Int?,

    @Json(name = "temperature")
    var temperature: Double?

)
