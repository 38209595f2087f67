/*
 * Wraps the timelapse calls of TimelapseServer so callers can run them either blocking on a worker
 * thread or as coroutines that report back on the main thread. Every method defaults its address
 * to Printoid's current server ip and its profile to OctoPrintProfile.getCurrent(), and Kotlin
 * evaluates these defaults on each call. The async methods run one server call on Dispatchers.IO,
 * then switch to Dispatchers.Main to hand the result to an optional listener, and they return the
 * Job. Downloads go to TimelapseFileDownloader, which reports through
 * OnTimelapseDownloadedListener.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.TimelapseServer
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Timelapses
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type
import fr.braratec.octodroid.api.service.tool.download.TimelapseFileDownloader
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own. Each async call creates a fresh CoroutineScope that is not bound to
 * any lifecycle, so cancelling through the returned Job is the only handle a caller gets.
 */
object TimelapseService {
    /**
     * Receives the outcome of a download: either two file paths, one app-scoped and one on the
     * sdcard, or a string resource id describing the problem.
     */
    interface OnTimelapseDownloadedListener {
        fun onTimelaspeDownloaded(appScopedFilePath: String, sdcardFilePath: String)
        fun onTimelaspeDownloadIssue(@StringRes messageRes: Int)
    }

    /**
     * Blocks until TimelapseServer answers, hence the worker-thread annotation. It returns the
     * whole RichResponse so the caller can check isSuccess and read the Timelapses itself.
     */
    @WorkerThread
    @JvmStatic
    @JvmOverloads
    fun getTimelapses(ip: String = Printoid.getServerIp().ip,
                                 profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Timelapses> {
        return TimelapseServer.getTimelapses(ip, profile)
    }

    @UiThread
    @JvmStatic
    @JvmOverloads
    fun downloadTimelapseAsync(activity: HomeActivity,
                               timelapse: TimelapseRendered,
                               listener: OnTimelapseDownloadedListener,
                               ip: String = Printoid.getServerIp().ip,
                               profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {
        // Runs the downloader inside a coroutine on the main dispatcher. Unlike the other async
        // methods, it does not return the Job, so the caller cannot cancel it.
        CoroutineScope(Dispatchers.Main).launch {
            TimelapseFileDownloader.downloadTimelapseFileSafe(activity, timelapse, listener, profile, ip)
        }
    }

    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun downloadTimelapseExternal(activity: HomeActivity,
                                  timelapse: TimelapseRendered,
                                  listener: OnTimelapseDownloadedListener,
                                  ip: String = Printoid.getServerIp().ip,
                                  profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {
        // Runs directly on the caller's thread with no coroutine, so any threading is left to
        // TimelapseFileDownloader.
        TimelapseFileDownloader.downloadTimelapseFileExternal(activity, timelapse, listener, profile, ip)
    }

    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun getTimelapsesAsync(listener: OnFetchListener<Timelapses>? = null,
                                 ip: String = Printoid.getServerIp().ip,
                                 profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val response = getTimelapses(ip, profile)

            withContext(Dispatchers.Main) {
                // With a null listener the response is fetched and then dropped. On failure, the
                // listener still receives the full response along with the false flag.
                listener?.onFetched(response.isSuccess, response)
            }
        }
    }

    /**
     * Deletes a timelapse asynchronously on the given server configuration.
     * @param listener To be notified of completion
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun deleteTimelapseAsync(fileName: String,
                                listener: OnCompletionListener? = null,
                                ip: String = Printoid.getServerIp().ip,
                                profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Only isSuccess reaches the listener, so any error detail in the response is lost to
            // the caller.
            val response = TimelapseServer.deleteTimelapse(fileName, ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    /**
     * Asks the given server configuration to render a timelapse, asynchronously.
     * @param listener to be notified of completion
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun renderTimelapseAsync(filename: String,
                             listener: OnCompletionListener? = null,
                             ip: String = Printoid.getServerIp().ip,
                             profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // The server call at this line only asks the server to render, so success here does
            // not mean a finished file is available yet.
            val res = TimelapseServer.renderTimelapse(filename, ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(res.isSuccess)
            }
        }
    }

    /**
     * Sends the timelapse configuration asynchronously to the given server configuration.
     * @param listener to be notified of completion
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun sendTimelapseConfigAsync(type: Type,
                                 fps: Int,
                                 postRoll: Int,
                                 isTimePostRoll: Boolean,
                                 minDelay: Int,
                                 minDelayTime: Double,
                                 listener: OnCompletionListener? = null,
                                 ip: String = Printoid.getServerIp().ip,
                                 profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            // Forwards the settings in the order given, with ip and profile last. Any range checks
            // on fps, postRoll or the delays happen in TimelapseServer, if at all.
            val res = TimelapseServer.sendTimelapseConfig(type, fps, postRoll, isTimePostRoll, minDelay, minDelayTime, ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(res.isSuccess)
            }
        }
    }
}
