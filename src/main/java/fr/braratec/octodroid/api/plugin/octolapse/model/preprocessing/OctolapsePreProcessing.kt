/*
 * Typed Octolapse gcode preprocessing events, where each subclass passes its fixed type string to
 * the base class.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing

abstract class OctolapsePreProcessing(val type: String) {

    class Start : OctolapsePreProcessing(TYPE_START)

    class Completed : OctolapsePreProcessing(TYPE_COMPLETED)

    /**
     * Carries elapsed and remaining seconds, line and gcode counts and percent progress for the
     * job named by jobGuid.
     */
    data class Update(
        val secondsElapsed: Double,
        val secondsToComplete: Double,
        val linesProcessed: Long,
        val gcodesProcessed: Long,
        val progressPercent: Double,
        val jobGuid: String

    ) : OctolapsePreProcessing(TYPE_UPDATE)

    companion object {

        const val TYPE_START = "gcode-preprocessing-start"
        const val TYPE_COMPLETED = "snapshot-plan-preview-complete"
        const val TYPE_UPDATE = "gcode-preprocessing-update"
    }
}
