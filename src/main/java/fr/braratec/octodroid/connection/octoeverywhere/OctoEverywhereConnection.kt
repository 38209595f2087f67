package fr.braratec.octodroid.connection.octoeverywhere

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OctoEverywhereConnection(

    val id                       : String,
    val success                  : Boolean,
    val appApiToken              : String,
    val authBasicHttpPassword    : String,
    val authBasicHttpUser        : String,
    val authBearerToken          : String,
    val url                      : String,
    val printerName              : String,
    val printerLastKnownLocalIp  : String

) : Parcelable {

    // Public
    fun isUsable(): Boolean {
        // Usable only when the portal reported success and both id and url are non-blank. The
        // credential fields may still be empty.
        return id.isNotBlank() && success && url.isNotBlank()
    }
}
