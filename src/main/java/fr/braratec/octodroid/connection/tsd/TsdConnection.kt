package fr.braratec.octodroid.connection.tsd

import android.os.Parcel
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
) : Parcelable {

    // Parcelable members, written out as @Parcelize would generate them (this build has no
    // Parcelize compiler plugin): the fields in declaration order.
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tunnelEndPoint)
        parcel.writeString(basicAuthLogin)
        parcel.writeString(basicAuthPassword)
    }

    companion object CREATOR : Parcelable.Creator<TsdConnection> {
        override fun createFromParcel(parcel: Parcel): TsdConnection =
            TsdConnection(parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<TsdConnection?> = arrayOfNulls(size)
    }
}
