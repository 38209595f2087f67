/*
 * Drives the OctoEverywhere app-portal flow: startConnection opens the portal in a custom tab, and
 * handleCompleteResponse turns a returned URL into an OctoEverywhereConnection. The portal base
 * comes from a system property, falling back to the public host. The two methods share no state;
 * they are linked only through the return URL passed to the portal.
 */
package fr.braratec.octodroid.connection.octoeverywhere

import android.content.Context
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.CustomTabHandler

class OctoEverywhereConnectionHandler(private val context: Context) {

    /**
     * Start the OctoEverywhere connection flow.
     *
     * @param printerId A printer id if printer was previously connected to OctoEverywhere (or null if not).
     */
    @JvmOverloads
    fun startConnection(printerId: String? = null) {
        Log.i(TAG, "startConnection: printerId=$printerId")
        // A null or blank printerId gives the plain portal URL; otherwise printerId is appended as
        // a trailing query parameter.
        val url = if (printerId.isNullOrBlank()) {
            "${System.getProperty("standin.octoeverywhere.url", "https://octoeverywhere.com")}/appportal/v1/?appid=YOUR_APP_ID&authType=enhanced&returnUrl=printoid%3A%2F%2Foctoeverywhere.com%2Fappportal%2Fv1%2Fcomplete&appLogoUrl=https%3A%2F%2Fassets.example%2Foctoeverywhere_logo.png"
        } else {
            "${System.getProperty("standin.octoeverywhere.url", "https://octoeverywhere.com")}/appportal/v1/?appid=YOUR_APP_ID&authType=enhanced&returnUrl=printoid%3A%2F%2Foctoeverywhere.com%2Fappportal%2Fv1%2Fcomplete&appLogoUrl=https%3A%2F%2Fassets.example%2Foctoeverywhere_logo.png&printerId=$printerId"
        }
        CustomTabHandler.startCustomTab(context, url)
    }

    fun handleCompleteResponse(url: String): OctoEverywhereConnection? {
        // Only the part before '?' is logged, so the tokens and passwords in the query stay out of
        // the log.
        Log.i(TAG, "handleCompleteResponse: ${url.substringBefore('?')}")
        return try {
            // Parse query parameters
            val params: Map<String, List<String>> = url.queryParameters()
            // Each field takes the first value for its key, and a missing key gives an empty
            // string; keys are matched case-sensitively, e.g. printername, not printerName.
            OctoEverywhereConnection(

                id                       = params["id"]?.get(0) ?: "",
                success                  = params["success"]?.get(0)?.toBoolean() ?: false,
                appApiToken              = params["appApiToken"]?.get(0) ?: "",
                authBasicHttpPassword    = params["authbasichttppassword"]?.get(0) ?: "",
                authBasicHttpUser        = params["authbasichttpuser"]?.get(0) ?: "",
                authBearerToken          = params["authBearerToken"]?.get(0) ?: "",
                url                      = params["url"]?.get(0) ?: "",
                printerName              = params["printername"]?.get(0) ?: "",
                printerLastKnownLocalIp  = params["printerLastKnownLocalIp"]?.get(0) ?: ""
            )
        } catch (e: Exception) {
            // A malformed URL makes queryParameters throw; the caller then gets null instead of an
            // exception.
            Log.w(TAG, "handleLoadedUrl: unable to parse query parameters", e)
            null
        }
    }

    // Companion
    private companion object {

        const val TAG = "OctoEverConnHandler"
    }
}
