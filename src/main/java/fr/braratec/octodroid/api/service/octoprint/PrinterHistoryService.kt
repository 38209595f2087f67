/*
 * Fetches the printer's temperature history through PrinterHistoryServer, either blocking the
 * caller or in a coroutine that passes the result to a listener on the main thread. When the
 * address and profile are omitted, both calls read them from Printoid and OctoPrintProfile at call
 * time.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.PrinterHistoryServer
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.TemperatureHistoric
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PrinterHistoryService {

    /**
     * Blocks until the request ends, so it belongs off the main thread; the response comes back
     * unchanged.
     */
    @WorkerThread /* static */
    @JvmStatic
    @JvmOverloads
    fun getTemperatureHistoric(
        limit: Int,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<TemperatureHistoric> {
        return PrinterHistoryServer.getTemperatureHistoric(limit, ip, profile)
    }

    @AnyThread /* static */
    @JvmStatic
    @JvmOverloads
    fun getTemperatureHistoricAsync(
        limit: Int,
        listener: OnFetchListener<TemperatureHistoric>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {

        return GlobalScope.launch {

            // GlobalScope.launch with no context runs on Dispatchers.Default, off the calling
            // thread.
            val temperatureHistoric = PrinterHistoryServer.getTemperatureHistoric(limit, ip, profile)

            withContext(Dispatchers.Main) {
                // With no listener the result is dropped; the returned Job only allows cancelling
                // or awaiting it.
                listener?.onFetched(temperatureHistoric.isSuccess, temperatureHistoric)
            }
        }
    }
}
