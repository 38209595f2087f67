/*
 * Fetches the printer state from the endpoint in path, or from a bundled raw resource when mocked,
 * and decodes it with Moshi into a Printer. The Printer is cached for the given connection profile
 * and returned in a RichResponse, while exceptions are logged, reported and turned into an error
 * response.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

/**
 * Printer server.
 */
object PrinterServer : BaseServer() {

    /**
     * Retrieve printer state from the target server.
     *
     * @return RichResponse
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun getPrinterState(ip: String = Printoid.getServerIp().ip,
                        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Printer> {
        try {
            // Get raw Json
            val response: Response
            if (!Printoid.isMocked()) {
                response = get(ip, path, profile)
            } else {
                val json = RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_printer)
                response = Response(json)
            }

            // This is the same plain-text check as for profiles: an exact match is returned as an
            // error before Moshi tries to parse the body.
            if (TextUtils.equals("Printer is not operational", response.body)) {
                return RichResponse(Response.fromErrorText(response.body))
            }

            // Deserialize
            val printer = moshi.adapter(Printer::class.java).fromJson(response.body)

            // Store
            Printoid.getCache(profile).printer = printer ?: Printer()

            Log.v("PrinterServer", "getPrinterState.success: " + Printoid.getCache(profile).printer)

            // The cache falls back to an empty Printer when Moshi yields null, but the returned
            // data is passed on as is and may be null.
            return RichResponse(response, printer)

        } catch (e: Exception) {
            Log.e("PrinterServer", "getPrinterState.exception: ", e)
            AnalyticsHelper.sendException(e)
            return RichResponse(Response.fromException(e))
        }
    }

    override val path: String
        get() = "api/printer"
}
