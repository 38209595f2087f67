/*
 * Pause-family command body carrying action resume under the shared pause command.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

class ResumeJobCommand : AbstractPauseJobCommand("resume")
