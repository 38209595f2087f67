package fr.braratec.octodroid.api.server.octoprint.model.slicer

/**
 * 3 options :
 * - nothing
 * - to select
 * - to print
 */
enum class AfterSlicing {DO_NOTHING, SELECT, PRINT}
