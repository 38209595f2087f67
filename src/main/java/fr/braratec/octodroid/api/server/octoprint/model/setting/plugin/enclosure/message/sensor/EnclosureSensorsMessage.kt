/*
 * Holds the list of sensor readings in an Enclosure plugin message, and bases equality, hashing
 * and emptiness only on that list.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.sensor

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage

/**
 * Data class representing the sensors message of the "Enclosure" plugin.
 */
data class EnclosureSensorsMessage(

    @Json(name = "sensor_data")
    var sensorData: List<SensorData>?

) : AbstractEnclosureMessage() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // exact class match, subclasses are never equal
        if (javaClass != other?.javaClass) return false

        other as EnclosureSensorsMessage

        if (sensorData != other.sensorData) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, so two messages with null lists stay equal and share a hash.
        return sensorData?.hashCode() ?: 0
    }

    /**
     * A missing (null) list counts as empty, just like a list with zero entries.
     */
    override val isEmpty
        get() = sensorData?.isEmpty() ?: true

}
