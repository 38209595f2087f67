/*
 * Sends tool actions as G-code through GcodeService instead of calling a REST path of its own.
 * Each call defaults ip and profile to the current selection.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.octoprint.GcodeService
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.config.ServerConfig

@Suppress("SameParameterValue")
object ToolServer : BaseServer() {

    /**
     * This is left empty because the methods here send G-code through GcodeService and never build
     * a URL from path.
     */
    @Deprecated("Do not use this method for this server", ReplaceWith("nothing"))
    override val path: String = ""

    // ---------------------------------------------------------------------------------------------
    // Public methods

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun stopMotors(ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): Response {
        // Both motor-off codes go as one comma-joined string in a single call.
        return GcodeService.sendCommandGcode("M18,M84", ip, profile)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun setFanSpeed(index: Int, fanSpeed: Int, ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): Response {
        // The number is formatted with the app's configured locale.
        var gcode = String.format(AppConfig.getLocale(), "M106 S%d", fanSpeed)
        // The fan index is appended only when more than one fan is configured, using the parameter
        // letter from getFanCountId. With one fan, index is ignored and speed 255 gives "M106
        // S255".
        if (ServerConfig.getFansCount() > 1) {
            gcode = String.format(AppConfig.getLocale(), "M106 S%d %s%d", fanSpeed, ServerConfig.getFanCountId(), index)
        }
        return GcodeService.sendCommandGcode(gcode, ip, profile)
    }
}
