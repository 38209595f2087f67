/*
 * Lists the nine printer and print events a G-code script can be attached to, each carrying the
 * string resource used as its display title.
 */
package fr.braratec.octodroid.fragment.adapter.script.model

import androidx.annotation.StringRes
import fr.braratec.octodroid.R

enum class GcodeScriptType(@StringRes
                           val titleRes: Int)
{
    /**
     * Declaration order fixes the ordinals and the order of values().
     */
    BEFORE_PRINT_STARTED(R.string.scripts_before_print_started),
    AFTER_PRINT_DONE(R.string.scripts_after_print_done),
    AFTER_PRINT_CANCELLED(R.string.scripts_after_print_cancelled),
    AFTER_PRINT_PAUSED(R.string.scripts_after_print_paused),
    BEFORE_PRINT_RESUMED(R.string.scripts_before_print_resumed),
    BEFORE_TOOL_CHANGED(R.string.scripts_before_tool_changed),
    AFTER_TOOL_CHANGED(R.string.scripts_after_tool_changed),
    AFTER_PRINTER_CONNECTED(R.string.scripts_after_printer_connected),
    BEFORE_PRINTER_DISCONNECTED(R.string.scripts_before_printer_disconnected);

}
