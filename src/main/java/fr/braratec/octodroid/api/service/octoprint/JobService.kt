/*
 * Wraps JobServer's calls for fetching the current job and for pausing, restarting, resuming,
 * starting, stopping or toggling a print, for both Java and Kotlin callers. getJob runs its
 * request on the calling thread and returns the RichResponse. Every Async method launches its
 * request in GlobalScope on a background dispatcher, then switches to the main thread to report to
 * an optional listener. Each method uses the ip and profile from Printoid and OctoPrintProfile
 * unless the caller passes them, and the object keeps no state of its own.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.JobServer
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object JobService {

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun getJob(
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<JobModel> {
        // This is a blocking network call, hence @WorkerThread. The default ip and profile are
        // read again on each call, so changing the current server between calls changes where the
        // request goes.
        return JobServer.getJob(ip, profile)
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun getJobAsync(
        listener: OnFetchListener<JobModel>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        // With no dispatcher given, launch runs on Dispatchers.Default, so the request stays off
        // the caller's thread. The job is not tied to any screen's lifecycle and keeps running
        // after the caller goes away.
        GlobalScope.launch {
            val job = JobServer.getJob(ip, profile)

            // Switching to Main lets the listener touch views. A null listener still sends the
            // request but drops its result.
            withContext(Dispatchers.Main) {
                // The listener gets both the success flag and the whole response, so it can read
                // the JobModel or the error details itself.
                listener?.onFetched(job.isSuccess, job)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun pausePrintAsync(
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        GlobalScope.launch {
            val response = JobServer.pausePrint(ip, profile)

            withContext(Dispatchers.Main) {
                // Only the success flag reaches the listener, and the rest of the pausePrint
                // response is discarded.
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun restartPrintAsync(
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        GlobalScope.launch {
            val response = JobServer.restartPrint(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun resumePrintAsync(
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        GlobalScope.launch {
            val response = JobServer.resumePrint(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun startPrintAsync(
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        GlobalScope.launch {
            val response = JobServer.startPrint(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun stopPrintAsync(
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        GlobalScope.launch {
            // This follows the same pattern as pausePrintAsync and differs only in which JobServer
            // call it makes.
            val response = JobServer.stopPrint(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun togglePrintAsync(
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) {
        GlobalScope.launch {
            // JobServer.togglePrint decides which action toggling performs. This method only
            // reports whether the call succeeded.
            val response = JobServer.togglePrint(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }
}
