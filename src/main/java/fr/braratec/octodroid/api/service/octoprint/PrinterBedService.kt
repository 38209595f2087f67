/*
 * Starts background requests that set the printer bed's offset or target value and reports the
 * outcome as a single boolean to an optional listener. Each method makes a scope with
 * createIoScope for the given address and launches one coroutine in it. That coroutine calls
 * PrinterBedServer and then switches to Dispatchers.Main for the callback. The returned Job lets a
 * caller cancel or wait on that one request.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.octoprint.PrinterBedServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.createIoScope

object PrinterBedService {

    /**
     * Kotlin evaluates the ip and profile defaults on every call, so each request picks up the
     * server and profile current at that moment, including calls through the Java overloads.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun setBedOffsetAsync(
        offset: Double,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        // The request runs in the launched scope, the listener is notified on the main thread
        return createIoScope(ip, "ip").launch {
            val response = PrinterBedServer.setBedOffset(offset, ip, profile)
            withContext(Dispatchers.Main) {
                // With a null listener the result is simply dropped.
                listener?.onCompletion(response.isSuccess)
            }
        }
    }

    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun setBedTargetAsync(
        target: Double,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        return createIoScope(ip, "ip").launch {
            // Same flow as the offset request; only the server method differs.
            val response = PrinterBedServer.setBedTarget(target, ip, profile)
            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }
}
