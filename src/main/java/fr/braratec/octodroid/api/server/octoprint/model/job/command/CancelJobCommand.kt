/*
 * Job command body created with its command field set to cancel.
 */
package fr.braratec.octodroid.api.server.octoprint.model.job.command

class CancelJobCommand : AbstractJobCommand("cancel")
