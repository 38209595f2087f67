/*
 * Timelapse command constructed with the off type, adding no fields.
 */
package fr.braratec.octodroid.api.server.octoprint.model.timelapse.command

import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type

class TimelapseOffCommand : AbstractTimelapseCommand(Type.OFF.type)
