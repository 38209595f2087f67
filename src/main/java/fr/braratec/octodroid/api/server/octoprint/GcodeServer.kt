/*
 * Sends G-code to the printer command endpoint of the current or a given server. One call turns
 * the command text into either a single-command or a multi-command JSON body with Moshi. It then
 * hands that body to the inherited post helper, so it must run off the main thread.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.model.gcode.command.SendGcodeCommand
import fr.braratec.octodroid.api.server.octoprint.model.gcode.command.SendGcodeCommands
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log

object GcodeServer: BaseServer() {

    override val path get() = "api/printer/command"

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun sendCommandGcode(
        cmd: String,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
        silent: Boolean = false,
    ): Response {
        // A comma or newline anywhere marks the input as a batch. Otherwise the whole string,
        // spaces included, is sent as one command.
        val sendGcodeCommand = if (cmd.contains(",") || cmd.contains("\n")) {
            val commands = when {
                // Comma-space is tested before a bare comma, so pieces lose their leading space:
                // "G28, G1 X10" gives ["G28", "G1 X10"]. Input holding both commas and newlines is
                // split only on the comma. dropLastWhile strips only trailing empty pieces, so
                // "G28,G29," gives two commands while "G28,,G29" keeps an empty one in the middle.
                cmd.contains(", ") -> cmd.split(", ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                cmd.contains(",") -> cmd.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                cmd.contains("\n") -> cmd.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                else -> cmd.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            }
            moshi.adapter(SendGcodeCommands::class.java).toJson(SendGcodeCommands(commands))

        } else {
            moshi.adapter(SendGcodeCommand::class.java).toJson(SendGcodeCommand(cmd))
        }
        Log.v("GcodeServer", "sendCommandGcode.with body: $sendGcodeCommand")

        return post(ip, path, sendGcodeCommand, profile, silent)
    }
}
