/*
 * Pause-family body with action pause; resume and toggle share command pause.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

class PauseJobCommand : AbstractPauseJobCommand("pause")
