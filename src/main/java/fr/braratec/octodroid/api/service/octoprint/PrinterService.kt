package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.PrinterServer
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Service dedicated to manage [fr.braratec.octodroid.api.server.octoprint.PrinterServer] calls.
 */
object PrinterService {

    /**
     * Call the [PrinterServer] to get the printer state.
     *
     * @return
     * The [RichResponse] containing the [Printer] model.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    public fun getPrinterState(ip: String = Printoid.getServerIp().ip,
                               profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Printer> {
        // Blocking call, so it must not run on the main thread. The defaults are read on each
        // call, so they follow the current server address and profile.
        return PrinterServer.getPrinterState(ip, profile)
    }

    /**
     * Call the [PrinterServer] to get the printer state.
     *
     * @param listener
     * the result listener, called on the [kotlinx.coroutines.Dispatchers.Main]
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    public fun getPrinterStateAsync(listener: OnFetchListener<Printer>? = null,
                                    ip: String = Printoid.getServerIp().ip,
                                    profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job {
        // A fresh scope per call, tied to no lifecycle. Cancel the returned Job to drop the
        // callback, for example when the caller goes away.
        return CoroutineScope(Dispatchers.IO).launch {
            val response = PrinterServer.getPrinterState(ip, profile)

            // Hop back to Main so the listener can touch UI. A null listener still runs the
            // request, and the result is discarded.
            withContext(Dispatchers.Main) {
                // The listener gets called on failure as well. The flag tells success apart, and
                // the full response is passed for its details.
                listener?.onFetched(response.isSuccess, response)
            }
        }
    }

}
