/*
 * Sends bed temperature commands to the printer's bed endpoint. Each method serializes its command
 * object to JSON with moshi, logs it, and posts it to the same path. The raw Response comes back
 * unparsed and nothing is cached. When not given, ip and profile default to the current server and
 * profile.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.bed.BedOffsetCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.bed.BedTargetCommand
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log

internal object PrinterBedServer : BaseServer() {

    private const val TAG = "PrinterBedServer"


    override val path: String
        get() = "api/printer/bed"


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun setBedOffset(offset: Double, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // Offset and target differ only in the command class that is serialized; both go to
        // api/printer/bed.
        val body = moshi.adapter(BedOffsetCommand::class.java).toJson(BedOffsetCommand(offset))
        Log.v(TAG, "setBedOffset.with body: $body")
        return post(ip, path, body, profile)
    }


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun setBedTarget(target: Double, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        val body = moshi.adapter(BedTargetCommand::class.java).toJson(BedTargetCommand(target))
        Log.v(TAG, "setBedTarget.with body: $body")
        return post(ip, path, body, profile)
    }

}
