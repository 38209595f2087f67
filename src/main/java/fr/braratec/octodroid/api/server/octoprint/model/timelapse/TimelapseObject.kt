/*
 * Holds the fields shared by rendered and unrendered timelapse entries and orders them by creation
 * date. The date string is parsed on each comparison with the pattern "yyyy-MM-dd HH:mm" in the
 * app's locale. getDisplayName derives a shorter label from the file name.
 */
package fr.braratec.octodroid.api.server.octoprint.model.timelapse

import com.squareup.moshi.Json
import fr.braratec.octodroid.config.AppConfig
import java.text.SimpleDateFormat
import java.util.Date

abstract class TimelapseObject(
        /**
         * Creation date.
         */
        @property:Json(name = "date")
        var date: String = "",
        /**
         * Size in bytes.
         */
        @property:Json(name = "bytes")
        var bytes: Int = 0,
        /**
         * File name.
         */
        @property:Json(name = "name")
        var name: String = "",
        /**
         * Human-readable size.
         */
        @property:Json(name = "size")
        var size: String = "0B") : Comparable<TimelapseObject> {

    /**
     * Parse date string to date object.
     */
    private fun parseDate(): Date {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", AppConfig.getLocale())
        return try {
            format.parse(date) ?: Date(System.currentTimeMillis())

        } catch (e: Exception) {
            // An empty or unparsable date falls back to the current time, so compareTo and
            // getDateTime never throw.
            Date(System.currentTimeMillis())
        }
    }

    fun getDisplayName(): String {
        // We have to split name when it contains . then _(s)

        var cleanName = name

        if (name.contains(".")) {
            // Keeps the text before the first dot, e.g. "a.mp4" becomes "a".
            cleanName = name.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
        }

        if (name.contains("_")) {
            // This splits the original name, not cleanName, so underscores override the dot step:
            // "print_2020_1200.mpg" yields "print_2020", dropping the last segment with its
            // extension.
            val splitSplit = name.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (splitSplit.size > 1) {
                cleanName = ""

                for (i in splitSplit.indices) {
                    if (i == 0) {
                        cleanName = splitSplit[i]

                    } else if (i < splitSplit.size - 1) {
                        cleanName += "_" + splitSplit[i]
                    }
                }
            }
        }

        return cleanName
    }

    override fun compareTo(other: TimelapseObject): Int =
            parseDate().compareTo(other.parseDate())

    fun getDateTime(): Long =
            parseDate().time

}
