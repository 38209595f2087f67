/*
 * Fixes the command name to "jog" for the single-axis jog bodies that extend this class.
 */
package fr.braratec.octodroid.api.server.octoprint.model.axis.command

abstract class AbstractJogCommand : AbstractAxisCommand("jog")
