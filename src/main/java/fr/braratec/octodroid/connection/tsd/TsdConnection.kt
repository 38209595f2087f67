package fr.braratec.octodroid.connection.tsd

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Connection model for TheSpaghettiDetective.
 */
@Parcelize
data class TsdConnection(
    val tunnelEndPoint      : String?,
    val basicAuthLogin      : String?,
    val basicAuthPassword   : String?
) : Parcelable
