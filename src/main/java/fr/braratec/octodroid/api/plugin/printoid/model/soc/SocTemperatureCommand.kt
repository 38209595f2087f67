/*
 * Holds a temperature threshold as an Int under the JSON key "temperature" and passes
 * "socTemperatureThreshold" to the base command; no range is enforced.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.soc

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

data class SocTemperatureCommand(@property:Json(name = "temperature") var temperature: Int) : AbstractPrintoidCommand("socTemperatureThreshold")
