/*
 * Reads and drives the current print job on an OctoPrint server through a single endpoint. getJob
 * fetches the job, or reads a bundled raw file when the app is mocked. It parses the result with
 * Moshi and stores it in the cache of the given profile. Each of the other six methods serialises
 * a fixed command object built with no arguments, posts it to the same path and returns the raw
 * response. All calls block on network or file access, so they are marked for worker threads.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.job.command.CancelJobCommand
import fr.braratec.octodroid.api.server.octoprint.model.job.command.PauseJobCommand
import fr.braratec.octodroid.api.server.octoprint.model.job.command.RestartJobCommand
import fr.braratec.octodroid.api.server.octoprint.model.job.command.ResumeJobCommand
import fr.braratec.octodroid.api.server.octoprint.model.job.command.StartJobCommand
import fr.braratec.octodroid.api.server.octoprint.model.job.command.ToggleJobCommand
import fr.braratec.octodroid.api.server.tool.format.ConnectionStatusFormatter
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

object JobServer: BaseServer() {

    /**
     * getJob sends a GET to this path, and every command method sends a POST to it; only the JSON
     * body tells the commands apart.
     */
    override val path get() = "api/job"

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getJob(
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
    ): RichResponse<JobModel> {
        return try {
            // In mocked mode no request is made: the raw resource is wrapped in a Response, so
            // parsing and caching run exactly as for a real reply.
            val body = if (!Printoid.isMocked()) {
                get(ip, path, profile)
            } else {
                val body = RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_job)
                Response(body)
            }

            return RichResponse(
                response = body,
                returnedObject = moshi.adapter(JobModel::class.java).fromJson(body.body)
                    ?.apply { adjust() }
                    .also {
                        // A null parse result still overwrites the cache, with an empty JobModel,
                        // so the cached job is never null after a successful call.
                        Printoid.getCache(profile).job = it ?: JobModel()

                        // The status formatter runs only for a non-empty state. TextUtils.isEmpty
                        // is also true for null, which is what the non-null assertion on the next
                        // line relies on.
                        if (!TextUtils.isEmpty( Printoid.getCache(profile).job.state )) {
                            ConnectionStatusFormatter.formatStatus( Printoid.getCache(profile).job.state!! )
                        }
                        Log.v("JobServer", "getJob.success: ${Printoid.getCache(profile).job}")
                    }
            )
        } catch (e: Exception) {

            Log.e("JobServer", "getJob.exception: ", e)
            AnalyticsHelper.sendException(e)

            return RichResponse(Response.fromException(e))
        }
    }

    /**
     * Unlike getJob, the command methods default the profile to null rather than the current
     * profile, and always pass silent as false.
     */
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun togglePrint(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = null): Response {
        val toggleJobCommand = moshi.adapter(ToggleJobCommand::class.java).toJson(ToggleJobCommand())
        Log.v("JobServer", "togglePrint.with body: $toggleJobCommand")

        return post(ip, path, toggleJobCommand, profile, false)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun startPrint(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = null): Response {
        val startJobCommand = moshi.adapter(StartJobCommand::class.java).toJson(StartJobCommand())
        Log.v("JobServer", "startPrint.with body: $startJobCommand")

        return post(ip, path, startJobCommand, profile, false)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun pausePrint(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = null): Response {
        val pauseJobCommand = moshi.adapter(PauseJobCommand::class.java).toJson(PauseJobCommand())
        Log.v("JobServer", "pausePrint.with body: $pauseJobCommand")

        return post(ip, path, pauseJobCommand, profile, false)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun resumePrint(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = null): Response {
        val resumeJobCommand = moshi.adapter(ResumeJobCommand::class.java).toJson(ResumeJobCommand())
        Log.v("JobServer", "resumePrint.with body: $resumeJobCommand")

        return post(ip, path, resumeJobCommand, profile, false)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun stopPrint(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = null): Response {
        val cancelJobCommand = moshi.adapter(CancelJobCommand::class.java).toJson(CancelJobCommand())
        Log.v("JobServer", "stopPrint.with body: $cancelJobCommand")

        return post(ip, path, cancelJobCommand, profile, false)
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun restartPrint(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = null): Response {
        val restartJobCommand = moshi.adapter(RestartJobCommand::class.java).toJson(RestartJobCommand())
        Log.v("JobServer", "restartPrint.with body: $restartJobCommand")

        // The named silent argument has the same value as the positional false used by the other
        // command methods.
        return post(ip, path, restartJobCommand, profile, silent = false)
    }
}
