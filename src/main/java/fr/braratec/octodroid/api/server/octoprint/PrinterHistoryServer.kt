/*
 * Fetches the printer's temperature history and caches the parsed result in the profile's cache.
 * In mocked mode, a bundled raw resource replaces the network request. A known plain-text error
 * body is checked before parsing. Any other failure is turned into an error response instead of
 * being thrown.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.TemperatureHistoric
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

internal object PrinterHistoryServer : BaseServer() {

    private const val TAG = "PrinterToolServer"


    override val path: String
        get() = "api/printer"


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getTemperatureHistoric(limit: Int, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<TemperatureHistoric> {

        return try {
            // In mocked mode, ip is not used; profile still picks which cache receives the result.
            val response = if (!Printoid.isMocked()) {

                get(ip, "$path?history=true&limit=$limit&exclude=sd,state", profile)
            } else {

                Response(RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_temperature_history))
            }

            // An exact match on this text returns an error before moshi tries to parse a non-JSON
            // body, and it leaves the cache as it was.
            if (TextUtils.equals("Printer is not operational", response.body)) {
                return RichResponse(Response.fromErrorText(response.body))
            }

            val temperatureHistoric = moshi.adapter(TemperatureHistoric::class.java).fromJson(response.body)
            // A null parse stores an empty TemperatureHistoric in the cache, while the caller
            // receives null inside the RichResponse.
            Printoid.getCache(profile).temperatureHistoric = temperatureHistoric ?: TemperatureHistoric()
            Log.v(TAG, "getTemperatureHistoric.success: ${Printoid.getCache(profile).temperatureHistoric}")
            RichResponse(response, temperatureHistoric)
        } catch (e: Exception) {
            // Network and parse exceptions are logged, reported, and wrapped as a failed response.
            Log.e(TAG, "getTemperatureHistoric.exception: ", e)
            AnalyticsHelper.sendException(e)
            RichResponse(Response.fromException(e))
        }
    }

}
