/*
 * Fetches the printer profiles from the endpoint in path, or from a bundled raw resource when the
 * app runs mocked, decodes each entry of the "profiles" object into a Profile and caches the list
 * for the given connection profile. The result comes back in a RichResponse, and any exception is
 * logged, reported and turned into an error response instead of being thrown.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.Profile
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool
import org.json.JSONObject

/**
 * Printer profile server.
 */
object PrinterProfileServer : BaseServer() {

    /**
     * Retrieve printer profiles from the target server.
     *
     * @return RichResponse
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun getPrinterProfiles(ip: String = Printoid.getServerIp().ip,
                           profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<PrinterProfiles> {
        try {
            // Get raw Json
            val response: Response
            if (!Printoid.isMocked()) {
                response = get(ip, path, profile)
            } else {
                val json = RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_printerprofiles)
                response = Response(json)
            }

            // The server can reply with this plain text instead of JSON; on an exact match it is
            // returned as an error text before JSONObject would fail to parse it.
            if (TextUtils.equals("Printer is not operational", response.body)) {
                return RichResponse(Response.fromErrorText(response.body))
            }

            // The profiles are an object keyed by id, not an array, so they are walked by key; a
            // missing "profiles" key throws and ends in the catch below.
            val root = JSONObject(response.body).getJSONObject("profiles")
            val printerProfiles = PrinterProfiles()
            val profiles = ArrayList<Profile>(root.length())

            // Deserialize all available profiles
            var printerProfile: Profile?

            for (key in root.keys()) {
                // Each entry is turned back into a string so that Moshi can decode it.
                printerProfile = moshi.adapter(Profile::class.java)
                    .fromJson(root.getJSONObject(key).toString())
                
                // Entries that decode to null are skipped, so three keys can yield fewer than
                // three profiles.
                printerProfile?.let { profiles.add(it) }
            }

            // Set the list to the main Profiles object
            printerProfiles.profiles = profiles

            // Store
            Printoid.getCache(profile).printerProfiles = printerProfiles

            Log.v("PrinterProfileServer", "getPrinterProfiles.success: " + Printoid.getCache(profile).printerProfiles)

            return RichResponse(response, printerProfiles)

        } catch (e: Exception) {
            Log.e("PrinterProfileServer", "getPrinterProfiles.exception: ", e)
            AnalyticsHelper.sendException(e)
            return RichResponse(Response.fromException(e))
        }
    }

    override val path: String
        get() = "api/printerprofiles"
}
