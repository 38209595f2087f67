/*
 * Covers timelapses on the OctoPrint server: listing them with unrendered files included, changing
 * capture settings, rendering an unrendered file and deleting a file. The list fetch and a
 * successful settings change both update the cache for the given profile. The other two calls
 * leave it alone. Every method defaults ip and profile to the current selection and is marked for
 * worker threads.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseConfig
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Timelapses
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.command.RenderTimelapseCommand
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.command.TimelapseOffCommand
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.command.TimelapseTimedCommand
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.command.TimelapseZhopCommand
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

@Suppress("SameParameterValue")
object TimelapseServer : BaseServer() {

    /**
     * The other paths here are built from this base, and HTTP helpers inherited from BaseServer
     * resolve them against ip.
     */
    override val path = "api/timelapse"

    // ---------------------------------------------------------------------------------------------
    // Public methods

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getTimelapses(ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): RichResponse<Timelapses> {
        try {
            // This local shadows the path property. The query asks the server to list unrendered
            // captures along with rendered ones.
            val path = "$path?unrendered=true"

            // In mocked mode the body comes from a bundled raw resource, so parsing and caching
            // still run as they would for a live server.
            val response: Response = when {
                !Printoid.isMocked() -> get(ip, path, profile)
                else -> {
                    val json = RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_timelapse)
                    Response(json)
                }
            }

            // Moshi returns null for a literal null body. Malformed JSON throws and lands in the
            // catch below.
            val timelapses: Timelapses? = moshi.adapter(Timelapses::class.java).fromJson(response.body)
            // The cache never holds null and gets an empty Timelapses instead. The returned
            // RichResponse still carries the possibly null parsed value.
            Printoid.getCache(profile).timelapses = timelapses ?: Timelapses()

            Log.v("TimelapseServer", "getTimelapses.success: ${Printoid.getCache(profile).timelapses}")

            return RichResponse(response, timelapses)

        } catch (e: Exception) {
            // Network and parse failures both become a failure Response. The cached timelapses
            // keep their previous value.
            Log.e("TimelapseServer", "getTimelapses.exception: ", e)
            AnalyticsHelper.sendException(e)
            val response = Response.fromException(e)
            return RichResponse(response)
        }
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun sendTimelapseConfig(
        type: Type, fps: Int, postRoll: Int, capturePostRoll: Boolean, interval: Int, retractionZHop: Double,
        ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent(),
    ): Response {
        // Each type serializes only its own fields. OFF sends none, ZHOP sends fps, postRoll and
        // retractionZHop, and TIMED sends fps, postRoll, capturePostRoll and interval.
        val json = when (type) {
            Type.OFF -> {
                val command = TimelapseOffCommand()
                moshi.adapter(TimelapseOffCommand::class.java).toJson(command)
            }

            Type.ZHOP -> {
                val command = TimelapseZhopCommand(fps, postRoll, retractionZHop)
                moshi.adapter(TimelapseZhopCommand::class.java).toJson(command)
            }

            Type.TIMED -> {
                val command = TimelapseTimedCommand(fps, postRoll, capturePostRoll, interval)
                moshi.adapter(TimelapseTimedCommand::class.java).toJson(command)
            }
        }

        Log.v("TimelapseServer", "sendTimelapseConfig.with body: $json")

        // The cache changes only when the post succeeds. It then stores every argument, even those
        // not sent for this type, such as interval under ZHOP.
        return post(ip, path, json, profile).also {
            if (it.isSuccess) {
                // Only the config of the cached Timelapses object is replaced, so the cached file
                // lists stay as they were.
                Printoid.getCache(profile).timelapses.config = TimelapseConfig(
                    type = type.type,
                    capturePostRoll = capturePostRoll,
                    fps = fps,
                    interval = interval,
                    postRoll = postRoll,
                    retractionZHop = retractionZHop
                )
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun renderTimelapse(filename: String, ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): Response {
        val json = moshi.adapter(RenderTimelapseCommand::class.java).toJson(RenderTimelapseCommand())
        // The filename is inserted as given. For example, "a.mpg" gives
        // "api/timelapse/unrendered/a.mpg".
        val path = "${path}/unrendered/$filename"

        Log.v("TimelapseServer", "renderTimelapse.with path: $path, and body: $json")

        // The cached list is left unchanged, so it shows the render only after getTimelapses runs
        // again.
        return post(ip, path, json, profile)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun deleteTimelapse(fileName: String, ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): Response {
        // This targets a file by name directly under the base path, for example
        // "api/timelapse/a.mp4".
        val path = "$path/$fileName"

        Log.v("TimelapseServer", "deleteTimelapse.with path: $path")

        // The cached list is not updated here.
        return delete(ip, path, profile)
    }
}
