/*
 * Starts background requests that set the printer chamber's offset or target value and passes the
 * boolean outcome to an optional listener. Each call gets a scope from createIoScope for its
 * address and launches a single coroutine in it. That coroutine calls PrinterChamberServer and
 * then hops to Dispatchers.Main before notifying the listener. The Job that comes back can be
 * cancelled or joined by the caller.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.octoprint.PrinterChamberServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.createIoScope

object PrinterChamberService {

    /**
     * The ip and profile defaults are computed at each call, so a request made after a server or
     * profile change uses the new values.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun setChamberOffsetAsync(
        offset: Double,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        // The request runs in the launched scope, the listener is notified on the main thread
        return createIoScope(ip, "ip").launch {
            val response = PrinterChamberServer.setChamberOffset(offset, ip, profile)
            withContext(Dispatchers.Main) {
                // Passing no listener is allowed; the result is then discarded.
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun setChamberTargetAsync(
        target: Double,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        return createIoScope(ip, "ip").launch {
            // Mirrors the offset request, differing only in the server method it calls.
            val response = PrinterChamberServer.setChamberTarget(target, ip, profile)
            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }
}
