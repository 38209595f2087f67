package fr.braratec.octodroid.api.plugin.printoid.model.token

import com.squareup.moshi.Json

import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

/**
 * Command sent to the Printoid plugin to replace a device token.
 */
data class UpdateTokenCommand(
    @Json(name = "deviceName")
    var deviceName: String,
    @Json(name = "printerName")
    var printerName: String,
    @Json(name = "printerID")
    var printerID: String,
    @Json(name = "newToken")
    var newToken: String,
    @Json(name = "oldToken")
    var oldToken: String
) : AbstractPrintoidCommand("updateToken")
