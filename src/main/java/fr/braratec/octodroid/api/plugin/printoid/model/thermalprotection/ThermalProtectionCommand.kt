package fr.braratec.octodroid.api.plugin.printoid.model.thermalprotection

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Command sent to the Printoid plugin to configure the thermal protection.
 */
data class ThermalProtectionCommand(
    @Json(name = "maxTempDiff")
    var maxTempDiff: Int,
    @Json(name = "bedShouldIncTemp")
    var bedShouldIncTemp: Int,
    @Json(name = "hotendShouldIncTemp")
    var hotendShouldIncTemp: Int,
    @Json(name = "chamberShouldIncTemp")
    var chamberShouldIncTemp: Int,
    @Json(name = "delayBetweenNotif")
    var delayBetweenNotif: Int
) : AbstractPrintoidCommand("thermalProtection")
