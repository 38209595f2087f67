/*
 * Holds the server's G-code script settings, one nullable string per script hook, mapped to JSON
 * keys through Moshi. It also converts those settings to and from a list of GcodeScript entries
 * keyed by GcodeScriptType. buildList reads the fields into such a list, and the companion's
 * buildFromList writes a list back into a fresh instance. Passing the output of buildList to
 * buildFromList therefore restores the same field values.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScriptType
import kotlin.jvm.JvmStatic

data class Gcode(
    @property:Json(name = "afterPrintCancelled")
    var afterPrintCancelled: String? = null,
    @property:Json(name = "afterPrintDone")
    var afterPrintDone: String? = null,
    @property:Json(name = "afterPrintPaused")
    var afterPrintPaused: String? = null,
    @property:Json(name = "afterPrinterConnected")
    var afterPrinterConnected: String? = null,
    @property:Json(name = "afterToolChange")
    var afterToolChange: String? = null,
    @property:Json(name = "beforePrintResumed")
    var beforePrintResumed: String? = null,
    @property:Json(name = "beforePrintStarted")
    var beforePrintStarted: String? = null,
    @property:Json(name = "beforePrinterDisconnected")
    var beforePrinterDisconnected: String? = null,
    @property:Json(name = "beforeToolChange")
    var beforeToolChange: String? = null
) {

    /**
     * Produces one entry per GcodeScriptType constant, in the enum's declaration order rather than
     * the field order above; a null field still yields an entry, carrying a null script.
     */
    fun buildList(): List<GcodeScript> {
        val list = mutableListOf<GcodeScript>()
        GcodeScriptType.values().forEach { scriptType ->
            when (scriptType) {
                GcodeScriptType.BEFORE_PRINT_STARTED ->
                    list.add(GcodeScript(scriptType, beforePrintStarted))
                GcodeScriptType.AFTER_PRINT_DONE ->
                    list.add(GcodeScript(scriptType, afterPrintDone))
                GcodeScriptType.AFTER_PRINT_CANCELLED ->
                    list.add(GcodeScript(scriptType, afterPrintCancelled))
                GcodeScriptType.AFTER_PRINT_PAUSED ->
                    list.add(GcodeScript(scriptType, afterPrintPaused))
                GcodeScriptType.BEFORE_PRINT_RESUMED ->
                    list.add(GcodeScript(scriptType, beforePrintResumed))
                // The enum names end in CHANGED while the fields end in Change; the pairing
                // matches before with before and after with after.
                GcodeScriptType.BEFORE_TOOL_CHANGED ->
                    list.add(GcodeScript(scriptType, beforeToolChange))
                GcodeScriptType.AFTER_TOOL_CHANGED ->
                    list.add(GcodeScript(scriptType, afterToolChange))
                GcodeScriptType.AFTER_PRINTER_CONNECTED ->
                    list.add(GcodeScript(scriptType, afterPrinterConnected))
                GcodeScriptType.BEFORE_PRINTER_DISCONNECTED ->
                    list.add(GcodeScript(scriptType, beforePrinterDisconnected))
            }
        }
        return list
    }

    companion object {
        /**
         * Lets Java callers write Gcode.buildFromList directly instead of going through Companion.
         */
        @JvmStatic
        fun buildFromList(list: List<GcodeScript>): Gcode {
            // Every field starts null, so any script type missing from the input list leaves its
            // field null in the result.
            val gcode = Gcode()
            // Entries are applied in list order, so a repeated type keeps the later script; for
            // example, BEFORE_PRINT_STARTED with "A" and then "B" leaves beforePrintStarted as
            // "B".
            list.forEach { gcodeScript ->
                when (gcodeScript.type) {
                    GcodeScriptType.BEFORE_PRINT_STARTED -> gcode.beforePrintStarted = gcodeScript.script
                    GcodeScriptType.AFTER_PRINT_DONE -> gcode.afterPrintDone = gcodeScript.script
                    GcodeScriptType.AFTER_PRINT_CANCELLED -> gcode.afterPrintCancelled = gcodeScript.script
                    GcodeScriptType.AFTER_PRINT_PAUSED -> gcode.afterPrintPaused = gcodeScript.script
                    GcodeScriptType.BEFORE_PRINT_RESUMED -> gcode.beforePrintResumed = gcodeScript.script
                    GcodeScriptType.BEFORE_TOOL_CHANGED -> gcode.beforeToolChange = gcodeScript.script
                    GcodeScriptType.AFTER_TOOL_CHANGED -> gcode.afterToolChange = gcodeScript.script
                    GcodeScriptType.AFTER_PRINTER_CONNECTED -> gcode.afterPrinterConnected = gcodeScript.script
                    GcodeScriptType.BEFORE_PRINTER_DISCONNECTED -> gcode.beforePrinterDisconnected = gcodeScript.script
                }
            }
            return gcode
        }
    }
}
