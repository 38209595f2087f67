/*
 * Lists the OctoPrint system commands and triggers one of them. getSystemCommands reads
 * api/system/commands, or a bundled raw file in mocked mode, and parses it with Moshi. It stores
 * the result in the profile's cache, and any failure becomes an error RichResponse.
 * sendSystemCommand sends a POST with no body and returns the raw Response without catching
 * errors.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.system.OctoPrintSystemCommands
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

object SystemCommandServer : BaseServer() {

    override val path: String
        get() = "api/system/commands"

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getSystemCommands(
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<OctoPrintSystemCommands?> {
        return try {
            val response = if (!Printoid.isMocked()) {
                get(ip, path, profile)
            } else {
                val bodySample =
                    RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_systemcommands)
                Response(bodySample)
            }
            val octoPrintSystemCommands =
                moshi.adapter(OctoPrintSystemCommands::class.java).fromJson(response.body)
            // When Moshi yields null, the cache gets an empty OctoPrintSystemCommands, but the
            // returned RichResponse still carries null.
            Printoid.getCache(profile)
                .octoPrintSystemCommands = octoPrintSystemCommands ?: OctoPrintSystemCommands()
            Log.v(
                "SystemCommandServer",
                "getSystemCommands.success: " + Printoid.getCache(profile)
                    .octoPrintSystemCommands
            )
            RichResponse(response, octoPrintSystemCommands)
        } catch (e: Exception) {
            Log.e("SystemCommandServer", "getSystemCommands.exception: ", e)
            AnalyticsHelper.sendException(e)
            RichResponse(Response.fromException(e))
        }
    }

    /**
     * The path parameter shadows the object's path, so "system/commands/core/shutdown" is posted
     * to "/api/system/commands/core/shutdown".
     */
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun sendSystemCommand(
        path: String,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        Log.v("SystemCommandServer", "sendSystemCommand.with path: $path")
        return post(ip, "/api/$path", null, profile)
    }
}
