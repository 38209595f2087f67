/*
 * Holds the result of an OctoEverywhere connection flow (credentials, remote URL and printer
 * details) and carries it across Parcel boundaries. isUsable tells whether the result can be used,
 * and the nullable isValid extension builds on it.
 */
package fr.braratec.octodroid.connection.octoeverywhere

import android.os.Parcel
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
        // All three must hold; the token, auth and printer fields may be empty.
        return id.isNotBlank() && success && url.isNotBlank()
    }

    // Parcelable members, written out as @Parcelize would generate them (this build has no
    // Parcelize compiler plugin): the fields in declaration order.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // The Boolean is stored as an Int, 1 or 0; createFromParcel reads any non-zero value as
        // true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(appApiToken)
        parcel.writeString(authBasicHttpPassword)
        parcel.writeString(authBasicHttpUser)
        parcel.writeString(authBearerToken)
        parcel.writeString(url)
        parcel.writeString(printerName)
        parcel.writeString(printerLastKnownLocalIp)
    }

    companion object CREATOR : Parcelable.Creator<OctoEverywhereConnection> {
        /**
         * Reads in exactly the order writeToParcel writes; a null string in the parcel makes the
         * !! throw NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): OctoEverywhereConnection = OctoEverywhereConnection(
            parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!)

        override fun newArray(size: Int): Array<OctoEverywhereConnection?> = arrayOfNulls(size)
    }
}
