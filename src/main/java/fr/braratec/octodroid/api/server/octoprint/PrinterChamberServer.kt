/*
 * Sends chamber temperature commands to the printer's chamber endpoint. Each method turns its
 * command object into JSON with moshi, logs that body, and posts it to the same path. The Response
 * is returned unparsed, with no caching. When omitted, ip and profile default to the current
 * server and profile.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.chamber.ChamberOffsetCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.chamber.ChamberTargetCommand
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log

internal object PrinterChamberServer : BaseServer() {

    private const val TAG = "PrinterChamberServer"


    override val path: String
        get() = "api/printer/chamber"


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun setChamberOffset(offset: Double, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        val body = moshi.adapter(ChamberOffsetCommand::class.java).toJson(ChamberOffsetCommand(offset))
        Log.v(TAG, "setChamberOffset.with body: $body")
        return post(ip, path, body, profile)
    }


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun setChamberTarget(target: Double, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // This mirrors setChamberOffset; only the serialized command type changes, so the server
        // tells the two requests apart by the body.
        val body = moshi.adapter(ChamberTargetCommand::class.java).toJson(ChamberTargetCommand(target))
        Log.v(TAG, "setChamberTarget.with body: $body")
        return post(ip, path, body, profile)
    }

}
