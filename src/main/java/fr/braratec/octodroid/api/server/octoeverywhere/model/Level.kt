/*
 * Pairs each quality level with a color resource ID and a string resource ID, both unresolved;
 * callers turn them into real values with a Context, as the gadget status does when it builds its
 * chip color.
 */
package fr.braratec.octodroid.api.server.octoeverywhere.model

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

import fr.braratec.octodroid.R

@Suppress("unused")
enum class Level (
    @ColorRes val colorRes: Int,
    @StringRes val stringRes: Int)
{
    NEUTRAL (
        colorRes = R.color.octoeverywhere_gadget_neutral,
        stringRes = R.string.octoeverywhere_gadget_quality_score_neutral),

    GOOD    (
        colorRes = R.color.octoeverywhere_gadget_good,
        stringRes = R.string.octoeverywhere_gadget_quality_score_good),

    POOR    (
        colorRes = R.color.octoeverywhere_gadget_poor,
        stringRes = R.string.octoeverywhere_gadget_quality_score_poor),

    BAD     (
        colorRes = R.color.octoeverywhere_gadget_bad,
        stringRes = R.string.octoeverywhere_gadget_quality_score_bad);

    /**
     * Returns the resource ID, not a color value, so it must still go through
     * ContextCompat.getColor before drawing.
     */
    fun getColor(): Int = colorRes
    fun getIndicator(): Int = stringRes
}
