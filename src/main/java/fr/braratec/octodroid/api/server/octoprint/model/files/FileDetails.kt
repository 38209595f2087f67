/*
 * Wraps one file's OctoPrint metadata, filled by Moshi from the JSON keys named in @Json, and
 * derives display values from its nullable nested parts. Every derived getter walks the optional
 * analysis, prints or statistics objects and falls back to zero when any link is null. The
 * per-profile timing getters also read the current printer profile from the app-wide Printoid
 * cache. toWearJson flattens the raw fields and the derived values into one JSONObject under fixed
 * keys.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files

import com.squareup.moshi.Json

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.octoprint.model.files.file.analysis.GcodeAnalysis
import fr.braratec.octodroid.api.server.octoprint.model.files.file.print.Prints
import fr.braratec.octodroid.api.server.octoprint.model.files.file.statistic.Statistics

import java.util.concurrent.TimeUnit

import org.json.JSONException
import org.json.JSONObject

open class FileDetails(

    @Json(name = "date") var date: Long = 0,

    @Json(name = "gcodeAnalysis") var gcodeAnalysis: GcodeAnalysis? = null,

    @Json(name = "hash") var hash: String = "",

    @Json(name = "prints") var prints: Prints? = null,

    @Json(name = "statistics") var statistics: Statistics? = null,

    @Json(name = "thumbnail") var thumbnail: String? = null

) : FileObject() {

    /**
     * Marked transient so Moshi neither reads nor writes it; it stays false until set elsewhere,
     * yet toWearJson still exports it.
     */
    @Transient
    var isFavorite: Boolean = false

    val filamentCount: Int
        get() {
            // Counts the tools 0 to 9 whose filament length is positive, so tool0 at 1520.0 and
            // every other tool at 0 or missing gives 1.
            return listOf(
                gcodeAnalysis?.filament?.tool0?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool1?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool2?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool3?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool4?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool5?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool6?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool7?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool8?.length ?: 0.0,
                gcodeAnalysis?.filament?.tool9?.length ?: 0.0
            ).count { it > 0 }
        }

    val depth: Double
        get() = gcodeAnalysis?.dimensions?.depth ?: 0.0

    val height: Double
        get() = gcodeAnalysis?.dimensions?.height ?: 0.0

    val width: Double
        get() = gcodeAnalysis?.dimensions?.width ?: 0.0

    val successRatio: Float
        get() {
            // Starts at 0 and stays 0 when prints is null or both counts are zero, which avoids
            // dividing by zero; 3 successes and 1 failure give 0.75.
            var successRatio = 0f

            // The mutable property is copied into a local so the null check smart-casts it.
            val prints = prints
            if (prints != null) {
                val total = prints.success + prints.failure
                if (total > 0) {
                    successRatio = (prints.success.toFloat() / total)
                }
            }

            return successRatio
        }

    val numberSuccess: Int
        get() {
            val prints = prints
            return if (prints != null) prints.success else 0
        }

    val numberFailure: Int
        get() {
            val prints = prints
            return if (prints != null) prints.failure else 0
        }

    val lastPrintDate: Long
        get() {
            val prints = prints
            // Returns 0 when there is no prints object, no last entry or no date.
            return prints?.last?.date?.toLong() ?: 0
        }

    /**
     * For the current printer profile selected
     */
    val lastPrintTimeForCurrentProfile: Double
        get() {
            val statistics = statistics
            if (statistics != null) {
                // Statistics are keyed by printer profile id, so a null current profile or an id
                // absent from the map yields 0.0.
                val currentProfile = Printoid.getCache().printerProfiles.getCurrentProfile()
                if (currentProfile != null) {
                    if (statistics.lastPrintTime.containsKey(currentProfile.id)) {
                        return statistics.lastPrintTime.getValue(currentProfile.id).toDouble()
                    }
                }
            }
            return 0.0
        }

    /**
     * For the current printer profile selected
     */
    val averagePrintTimeForCurrentProfile: Double
        get() {
            val statistics = statistics
            if (statistics != null) {
                val currentProfile = Printoid.getCache().printerProfiles.getCurrentProfile()
                if (currentProfile != null) {
                    if (statistics.averagePrintTime.containsKey(currentProfile.id)) {
                        return statistics.averagePrintTime.getValue(currentProfile.id).toDouble()
                    }
                }
            }
            return 0.0
        }

    // Print duration Estimation.
    val estimatedPrintTime: Long
        get() {
            val gcodeAnalysis = gcodeAnalysis
            if (gcodeAnalysis != null) {
                // toLong drops the fractional seconds of the estimate.
                return gcodeAnalysis.estimatedPrintTime.toLong()
            }
            return 0
        }

    /**
     * date is in seconds and is scaled to milliseconds; a file dated 11 hours ago is new, one
     * dated 13 hours ago is not, and a date in the future also counts as new.
     */
    val isNew: Boolean
        get() {
            // 12 hours.
            return (System.currentTimeMillis() - (date * 1000)) <= TimeUnit.HOURS.toMillis(12)
        }

    val isMachineCodeFile: Boolean
        get() = type == "machinecode"

    fun hasMultipleFilamentDetails(): Boolean {
        // Only tool1 is checked, so a positive length on tool1 makes this true regardless of the
        // other tools.
        return (gcodeAnalysis?.filament?.tool1?.length ?: 0.0) > 0
    }

    val totalFilamentVolume: Double
        get() = gcodeAnalysis?.filament?.getTotalVolume() ?: 0.0

    val totalFilamentLength: Double
        get() = gcodeAnalysis?.filament?.getTotalLength() ?: 0.0

    fun getFilamentLengthFor(toolIndex: Int): Double {
        return gcodeAnalysis?.filament?.getFor(toolIndex)?.length ?: 0.0
    }

    fun getFilamentVolumeFor(toolIndex: Int): Double {
        return gcodeAnalysis?.filament?.getFor(toolIndex)?.volume ?: 0.0
    }

    /**
     * True if the last print result was "success"
     * False otherwise (because "fail" or unknown)
     */
    val isLastPrintSucceed: Boolean
        get() = lastPrintDate > 0 && prints?.last?.success ?: false

    fun hasThumbnail(): Boolean = !thumbnail.isNullOrBlank()

    /**
     * Matches on name, path, type and origin only, so two files with different hash, date or size
     * still count as candidates.
     */
    fun isCandidate(other: FileDetails): Boolean =
        this.name == other.name && this.path == other.path && this.type == other.type && this.origin == other.origin

    /**
     * org.json's put throws JSONException for NaN or infinite doubles, so the filament and
     * dimension values must be finite.
     */
    @Throws(JSONException::class)
    fun toWearJson(): JSONObject {
        val json = JSONObject()

        json.put("name", name)
        json.put("hash", hash)
        json.put("favorite", isFavorite)
        json.put("type", type)
        json.put("origin", origin)
        json.put("path", path)
        json.put("size", size)
        json.put("date", date)
        json.put("length", totalFilamentLength)
        json.put("volume", totalFilamentVolume)
        json.put("depth", depth)
        json.put("width", width)
        json.put("height", height)
        // Reads the raw estimate directly and truncates it to Int.
        json.put("estimatedPrintTime", gcodeAnalysis?.estimatedPrintTime?.toInt() ?: 0)
        json.put("numberFailure", numberFailure)
        json.put("numberSuccess", numberSuccess)
        // 0 when the file has no recorded last print.
        json.put("lastPrintDate", lastPrintDate)
        // Falls back to true when there is no last print, unlike isLastPrintSucceed, which gives
        // false in that case.
        json.put("lastPrintSucceed", prints?.last?.success ?: true)

        return json
    }
}
