/*
 * Carries a progress mode string under the JSON key "mode" and passes "progressMode" to the base
 * command; the string is not checked here.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.progress

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

data class JobProgressModeCommand(@property:Json(name = "mode") var mode: String) : AbstractPrintoidCommand("progressMode")
