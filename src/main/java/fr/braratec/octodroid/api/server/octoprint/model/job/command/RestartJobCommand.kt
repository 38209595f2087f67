/*
 * Job command body created with its command field set to restart.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

class RestartJobCommand : AbstractJobCommand("restart")
