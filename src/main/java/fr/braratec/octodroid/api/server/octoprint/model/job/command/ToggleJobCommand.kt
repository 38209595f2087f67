/*
 * Pause-family command body carrying action toggle under the shared pause command.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

class ToggleJobCommand : AbstractPauseJobCommand("toggle")
