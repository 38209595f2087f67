package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.VersionServer
import fr.braratec.octodroid.api.server.octoprint.model.version.Versions
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.createIoScope

/**
 * Default IP and profile are read at call time, not when this object is created.
 */
object VersionService {

    /**
     * Fetch and return the version of the
     * core components of OctoPrint
     *
     * @param ip The IP Address to use.
     * @param profile The [OctoPrintProfile] to use.
     *
     * @return The fetched version.
     */
    @WorkerThread
    @JvmStatic
    @JvmOverloads
    fun getVersions(ip: String = Printoid.getServerIp().ip,
                    profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Versions> {
        // This call is synchronous; the WorkerThread annotation means it must stay off the main
        // thread.
        return VersionServer.getVersions(
            ip = ip,
            profile = profile
        )
    }

    /**
     * Fetch asynchronously the version of the
     * core components of OctoPrint
     *
     * @param listener An [OnFetchListener].
     * @param ip The IP Address to use.
     * @param profile The [OctoPrintProfile] to use.
     *
     * @return The [Job] for this task.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun getVersionsAsync(listener: OnFetchListener<Versions>? = null,
                         ip: String = Printoid.getServerIp().ip,
                         profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        return createIoScope(ip, "ip").launch {
            // This uses the same server call as getVersions, but inside the launched coroutine
            // instead of on the caller's thread.
            val versions = VersionServer.getVersions(ip, profile)

            withContext(Dispatchers.Main) {
                // The whole response is passed along with its success flag, so the listener can
                // inspect it even when the fetch failed.
                listener?.onFetched(versions.isSuccess, versions)
            }
        }
    }
}
