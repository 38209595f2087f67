/*
 * Models a gadget status read by Moshi from JSON with capitalized keys, and derives a display
 * level and a chip color from its one-letter status color code.
 */
package fr.braratec.octodroid.api.server.octoeverywhere.model

import android.content.Context

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.squareup.moshi.Json

import java.util.Locale

@Suppress("unused")
class OctoEverywhereGadgetStatus
(
    @Json(name = "Status")
    var status: String,

    @Json(name = "StatusColor")
    var statusColor: String?,

    @Json(name = "Rating")
    var rating: Int,

    @Json(name = "State")
    var state: Int)
{
    // Turns the level's color resource into a packed ARGB int through the given Context.
    @ColorInt
    fun getChipColor(context: Context) = ContextCompat.getColor(context, getLevel().getColor())

    // Lowercasing with Locale.ROOT makes "G" and "g" match alike; a null code becomes "" and, like
    // any other code such as "b", falls back to NEUTRAL.
    fun getLevel() : Level = when(statusColor?.lowercase(Locale.ROOT) ?: "")
    {
        "g" -> Level.GOOD
        "r" -> Level.BAD
        "y" -> Level.POOR
        else -> Level.NEUTRAL
    }

    /**
     * State values of 3 and above mean the detection is running.
     */
    fun isDetectionRunning() = state >= 3
}
