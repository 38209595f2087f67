/*
 * Job command body created with its command field set to start.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

class StartJobCommand : AbstractJobCommand("start")
