/*
 * Holds a sound option string under the JSON key "sound" and passes "soundOption" to the base
 * command; any string is accepted.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.sound

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

data class SoundOptionCommand(@property:Json(name = "sound") var sound: String) : AbstractPrintoidCommand("soundOption")
