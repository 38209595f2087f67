/*
 * Wraps the connection payload's current state and available options, and works out which listed
 * printer profile the current state refers to by matching ids.
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection

import android.text.TextUtils
import com.squareup.moshi.Json

data class Connection(
    @Json(name = "current") var current: Current = Current(),
    @Json(name = "options") var options: Options = Options()
) {
    /**
     * Returns the current [PrinterProfile] instance, or null if not found.
     */
    val currentPrinterProfile: PrinterProfile?
        get() {
            val printerProfilesArray = options.printerProfiles ?: return null

            for (printerProfile in printerProfilesArray) {
                // TextUtils.equals treats two nulls as equal, but id is never null, so a null
                // current profile id never matches and the getter returns null.
                if (TextUtils.equals(printerProfile.id, current.printerProfile)) {
                    return printerProfile
                }
            }

            return null
        }
}
