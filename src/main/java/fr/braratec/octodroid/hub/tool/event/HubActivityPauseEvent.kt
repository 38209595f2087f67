/*
 * Event object carrying whether the hub activity is paused.
 */
package fr.braratec.octodroid.hub.tool.event

data class HubActivityPauseEvent(val paused: Boolean)
