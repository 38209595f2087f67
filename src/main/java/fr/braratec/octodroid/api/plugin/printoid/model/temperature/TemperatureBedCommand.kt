/*
 * Holds a bed temperature as an Int under the JSON key "temperature" and passes "bedTemperature"
 * to the base command; no range is enforced.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.temperature

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

data class TemperatureBedCommand(@property:Json(name = "temperature") var temperature: Int) : AbstractPrintoidCommand("bedTemperature")
