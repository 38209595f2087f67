/*
 * Sends print-head commands to the OctoPrint printhead endpoint. Each method builds a command
 * object, serializes it to JSON with Moshi, logs the body and posts it through BaseServer's post
 * to the path below. The server IP and profile default to the current server and current profile,
 * read again on every call, so passing them explicitly targets a different printer. Every method
 * is marked @WorkerThread, so callers must run it off the main thread, and it hands back the raw
 * Response.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.model.axis.command.FeedrateCommand
import fr.braratec.octodroid.api.server.octoprint.model.axis.command.HomeCommand
import fr.braratec.octodroid.api.server.octoprint.model.axis.command.XJogCommand
import fr.braratec.octodroid.api.server.octoprint.model.axis.command.YJogCommand
import fr.braratec.octodroid.api.server.octoprint.model.axis.command.ZJogCommand
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log

@Suppress("unused")
object AxisServer : BaseServer()
{
//    ================================================================================================================
//        Public
//    ================================================================================================================

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun setFeedrate(factor: Int, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        // The factor goes into FeedrateCommand as given; no range check is made here.
        val requestBody = moshi.adapter(FeedrateCommand::class.java).toJson(FeedrateCommand(factor))
        Log.v(TAG, "setFeedrate.with body: $requestBody")

        return post(ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goHomeX(ip : String = Printoid.getServerIp().ip, profile : OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) : Response
    {
        // HomeCommand takes the names of the axes to home; a single "x" entry limits the request
        // to X.
        val requestBody = moshi.adapter(HomeCommand::class.java).toJson(HomeCommand(arrayOf("x")))
        Log.v(TAG, "goHomeX.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goHomeY(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        val requestBody = moshi.adapter(HomeCommand::class.java).toJson(HomeCommand(arrayOf("y")))
        Log.v(TAG, "goHomeY.with body: $requestBody")
        return post (ip, path, requestBody, profile )
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goHomeZ(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        val requestBody = moshi.adapter(HomeCommand::class.java).toJson(HomeCommand(arrayOf("z")))
        Log.v(TAG, "goHomeZ.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goHomeXY(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        // Both axes go in one command, so a single request covers them instead of two.
        val requestBody = moshi.adapter(HomeCommand::class.java).toJson(HomeCommand(arrayOf("x","y")))
        Log.v(TAG, "goHomeXY.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goHomeXYZ(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        // Listing all three axes homes the whole head in one request.
        val requestBody = moshi.adapter(HomeCommand::class.java).toJson(HomeCommand(arrayOf("x","y","z")))
        Log.v(TAG, "goHomeXYZ.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goX(value: Float, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        // XJogCommand carries only an X value; Y and Z have their own command types, so each jog
        // request names a single axis.
        val requestBody = moshi.adapter(XJogCommand::class.java).toJson(XJogCommand(value))
        Log.v(TAG, "goX.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goY(value: Float, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent() ): Response
    {
        val requestBody = moshi.adapter(YJogCommand::class.java).toJson(YJogCommand(value))
        Log.v(TAG, "goY.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    // /api/printer/printhead
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun goZ(value: Float, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response
    {
        val requestBody = moshi.adapter(ZJogCommand::class.java).toJson(ZJogCommand(value))
        Log.v(TAG, "goZ.with body: $requestBody")
        return post (ip, path, requestBody, profile)
    }

    /**
     * Every method above posts to this one path; it overrides BaseServer's path and is passed to
     * post explicitly.
     */
    override val path = "api/printer/printhead"

    /**
     * Logging tag, taken from the object's simple class name.
     */
    private val TAG = AxisServer::class.java.simpleName
}
