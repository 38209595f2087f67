/*
 * Turns raw printer state strings into a small set of display labels, stores each label in the
 * given profile's cached connection state, and maps labels to drawable icons. formatStatus is the
 * only method that writes the cache. isJobInProgress reuses it, so checking a job also updates the
 * current profile's cached state. getIconForStatus expects an already formatted label, not a raw
 * state.
 */
package fr.braratec.octodroid.api.server.tool.format

import android.text.TextUtils
import androidx.annotation.DrawableRes
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ConnectionStatusFormatter {

    @JvmOverloads
    @JvmStatic
    fun formatStatus(state: String, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): String {
        // Cases are tested top to bottom, some as exact matches and some as prefixes. For example,
        // "Offline after error" becomes "Closed", "Error: timeout" becomes "Printer connection
        // error", and an unmatched state such as "Operational" passes through unchanged.
        val formatedStatus = when {
            TextUtils.equals(state, "Printing from SD") -> "Printing"

            TextUtils.equals(state, "Pausing") -> "Paused"

            state.startsWith("Offline") -> "Closed"

            TextUtils.equals(state, "Connecting") ||
                TextUtils.equals(state, "Detecting baudrate") ||
                TextUtils.equals(state, "Detecting serial port") ||
                TextUtils.equals(state, "Opening serial port")
            -> "Connecting"

            state.startsWith("Error:") ||
                state.startsWith("Unknown State:")
            -> "Printer connection error"

            TextUtils.equals(state, "Transfering file to SD") ||
                TextUtils.equals(state, "Transferring file to SD")
            -> "Sending file to SD"

            else -> state
        }

        // The cache is written on every call, including when the state comes back unchanged.
        Printoid.getCache(profile).connection.current.state = formatedStatus

        return formatedStatus
    }

    @JvmStatic
    fun isJobInProgress(status: String?): Boolean {
        if (status != null) {
            val formatedStatus = formatStatus(status)
            // Both labels count as a job in progress, so a paused print also returns true.
            return TextUtils.equals(formatedStatus, "Printing") || TextUtils.equals(formatedStatus, "Paused")
        }
        return false
    }

    @DrawableRes
    fun getIconForStatus(status: String?): Int {
        return when (status) {
            "Printing" -> R.drawable.ic_play
            "Paused" -> R.drawable.ic_pause
            "Printer connection error" -> R.drawable.ic_close
            "Disconnected" -> R.drawable.ic_block
            "Connecting" -> R.drawable.ic_connected
            "Operational" -> R.drawable.ic_validate
            "Starting" -> R.drawable.ic_play
            "Sending file to SD" -> R.drawable.ic_upload
            "Closed" -> R.drawable.ic_disconnected
            else -> R.drawable.ic_close
        }
    }
}
