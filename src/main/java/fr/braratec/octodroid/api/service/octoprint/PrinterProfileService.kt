/*
 * Loads the printer profiles defined on the OctoPrint server through PrinterProfileServer,
 * synchronously or in a background coroutine. The async form hands the response to an optional
 * listener on the main thread. Omitted address and profile arguments default to the current server
 * IP and current OctoPrintProfile, read when the call is made.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.PrinterProfileServer
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PrinterProfileService {

    /**
     * A blocking network call that returns the server's response directly, so run it on a worker
     * thread.
     */
    @WorkerThread /* static */
    @JvmStatic
    @JvmOverloads
    fun getPrinterProfiles(
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<PrinterProfiles> {
        return PrinterProfileServer.getPrinterProfiles(ip, profile)
    }

    @AnyThread /* static */
    @JvmStatic
    @JvmOverloads
    fun getPrinterProfilesAsync(
        listener: OnFetchListener<PrinterProfiles>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        // Not tied to any lifecycle: the coroutine keeps running after the caller goes away unless
        // the returned Job is cancelled.
        return GlobalScope.launch {

            val printerProfiles = PrinterProfileServer.getPrinterProfiles(ip, profile)

            withContext(Dispatchers.Main) {
                // isSuccess is passed alongside the full response so listeners can branch without
                // inspecting it; a null listener means nothing is delivered.
                listener?.onFetched(printerProfiles.isSuccess, printerProfiles)
            }
        }
    }
}
