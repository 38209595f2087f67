/*
 * Holds the printer's current connection state, port, baud rate and profile id as read from JSON,
 * and turns the state string into status flags and a localized label. hasJobInProgress needs an
 * exact state match, while isConnected accepts any state that contains one of its keywords, so the
 * two can disagree on longer state strings. When no state is passed, the companion label lookup
 * reads the cached connection state, so that cache must be filled before the one-argument form
 * gives a useful label.
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection

import android.content.Context
import com.squareup.moshi.Json
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

data class Current(
    @Json(name = "state") var state: String = "",
    @Json(name = "port") var port: String? = null,
    @Json(name = "baudrate") var baudrate: Int? = null,
    @Json(name = "printerProfile") var printerProfile: String? = null
) {
    // region ==================== Public methods ====================

    /**
     * True if the printer has a job in progress (printing, starting or paused).
     */
    val hasJobInProgress: Boolean
        get() {
            // The comparison is exact, so a state that only contains "Printing" among other text
            // does not count as a job here, even though isConnected would accept it.
            return state == "Printing" ||
                    state == "Paused" ||
                    state == "Starting"
        }

    val isConnected: Boolean
        get() {
            return try {
                // These are substring checks, so "Operational" counts as connected without a job
                // in progress, and an empty state counts as not connected.
                state.contains("Operational") ||
                        state.contains("Printing") ||
                        state.contains("Paused") ||
                        state.contains("Starting") ||
                        state.contains("Sending file to SD")
            } catch (e: Exception) {
                false
            }
        }

    // endregion

    // region ==================== Overridden methods of Object ====================

    override fun toString(): String {
        return "Current(" +
                "state=" + state +
                ", port=" + port +
                ", baudrate=" + baudrate +
                ", printerProfile=" + printerProfile +
                ')'
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun getPrinterStateLabel(
            context: Context,
            printerState: String = Printoid.getCache().connection.current.state
        ): String {
            // Only whole strings match, so an unknown or empty state gets the loading label;
            // "Disconnected" and "Closed" map to different resources.
            return when (printerState) {
                "Paused" -> {
                    context.getString(R.string.printer_state_paused)
                }
                "Printing" -> {
                    context.getString(R.string.printer_state_printing)
                }
                "Starting" -> {
                    context.getString(R.string.printer_state_starting)
                }
                "Disconnected" -> {
                    context.getString(R.string.printer_state_octo_disconnected)
                }
                "Closed" -> {
                    context.getString(R.string.printer_state_disconnected)
                }
                "Connecting" -> {
                    context.getString(R.string.printer_state_connecting)
                }
                "Sending file to SD" -> {
                    context.getString(R.string.printer_state_sending_file)
                }
                "Operational" -> {
                    context.getString(R.string.printer_state_ready)
                }
                "Printer connection error" -> {
                    context.getString(R.string.printer_state_error)
                }
                else -> context.getString(R.string.printer_state_loading)
            }
        }
    }

    // endregion
}
