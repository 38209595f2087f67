/*
 * Trigger command whose command field is set to render on construction.
 */
package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

class RenderTimelapseCommand : AbstractTriggerTimelapseCommand("render")
