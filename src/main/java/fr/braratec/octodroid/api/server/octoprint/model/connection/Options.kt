/*
 * Models the connection options, which are the selectable baud rates, ports and printer profiles,
 * each with a preferred value. Equality, hashing and printing are written by hand because a data
 * class compares and prints array properties by reference. Here the arrays are compared element by
 * element, so two instances parsed from identical JSON are equal and hash alike.
 */
package fr.braratec.octodroid.api.server.octoprint.model.connection

import com.squareup.moshi.Json
import java.util.Arrays

data class Options(
    @Json(name = "baudrates") var baudrates: Array<Int>? = null,
    @Json(name = "baudratePreference") var baudratePreference: Int? = null,
    @Json(name = "ports") var ports: Array<String>? = null,
    @Json(name = "portPreference") var portPreference: String? = null,
    @Json(name = "printerProfiles") var printerProfiles: Array<PrinterProfile>? = null,
    @Json(name = "printerProfilePreference") var printerProfilePreference: String? = null
) {
    // region ==================== Overridden methods of Object ====================

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val options = o as Options

        // For each array, two nulls count as equal and exactly one null as unequal; otherwise the
        // contents must match in order, and profile elements are compared with
        // PrinterProfile.equals.
        if (baudrates != null) {
            if (options.baudrates == null || !baudrates.contentEquals(options.baudrates)) {
                return false
            }
        } else if (options.baudrates != null) {
            return false
        }

        if (baudratePreference != options.baudratePreference) {
            return false
        }

        if (ports != null) {
            if (options.ports == null || !ports.contentEquals(options.ports)) {
                return false
            }
        } else if (options.ports != null) {
            return false
        }

        if (portPreference != options.portPreference) {
            return false
        }

        if (printerProfiles != null) {
            if (options.printerProfiles == null || !printerProfiles.contentEquals(options.printerProfiles)) {
                return false
            }
        } else if (options.printerProfiles != null) {
            return false
        }

        return printerProfilePreference == options.printerProfilePreference
    }

    override fun hashCode(): Int {
        // Mirrors equals by using content-based array hashes and 0 for nulls, each folded in with
        // a factor of 31. All-null options therefore hash to 0, and equal instances always share a
        // hash.
        var result = if (baudrates != null) Arrays.hashCode(baudrates) else 0
        // An Int's hash is its own value, so a preference of 115200 adds 115200 after the earlier
        // result is multiplied by 31.
        result = 31 * result + if (baudratePreference != null) baudratePreference!! else 0
        result =
            31 * result + if (ports != null) Arrays.hashCode(ports) else 0
        result = 31 * result + if (portPreference != null) portPreference.hashCode() else 0
        result =
            31 * result + if (printerProfiles != null) Arrays.hashCode(printerProfiles) else 0
        result =
            31 * result + if (printerProfilePreference != null) printerProfilePreference.hashCode() else 0
        return result
    }

    override fun toString(): String {
        // Arrays.toString prints the element list, or "null" when an array is absent.
        return "Options(" +
                "baudrates=" + Arrays.toString(baudrates) +
                ", baudratePreference=" + baudratePreference +
                ", ports=" + Arrays.toString(ports) +
                ", portPreference=" + portPreference +
                ", printerProfiles=" + Arrays.toString(printerProfiles) +
                ", printerProfilePreference=" + printerProfilePreference +
                ')'
    }

    // endregion
}
