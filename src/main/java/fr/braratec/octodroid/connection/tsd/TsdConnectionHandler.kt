package fr.braratec.octodroid.connection.tsd

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.Log
import org.apache.hc.core5.http.NameValuePair
import org.apache.hc.core5.net.URLEncodedUtils
import java.net.URI
import java.nio.charset.Charset
import kotlin.jvm.JvmOverloads

/**
 * Handler of the TheSpaghettiDetective connection.
 */
class TsdConnectionHandler(private val context: Context) {
    companion object {
        private const val TAG = "TsdConnectionHandler"
    }

    /**
     * Starts a new TheSpaghettiDetective connection.
     */
    @JvmOverloads
    fun startConnection(printerId: String? = null) {
        Log.i(TAG, "startConnection: printerId=$printerId")

        // A null or blank printerId omits the printer_id parameter; the host comes from a system
        // property, defaulting to the public app URL.
        val endpointUrl = if (printerId.isNullOrBlank()) {
            "${System.getProperty("standin.tsd.url", "https://app.thespaghettidetective.com")}/tunnels/new/?app=printoid&success_redirect_url=printoid%3A%2F%2Fapp.thespaghettidetective.com%2Ftunnels%2Fnew%2Fcomplete"
        } else {
            "${System.getProperty("standin.tsd.url", "https://app.thespaghettidetective.com")}/tunnels/new/?app=printoid&success_redirect_url=printoid%3A%2F%2Fapp.thespaghettidetective.com%2Ftunnels%2Fnew%2Fcomplete&printer_id=$printerId"
        }

        // FLAG_ACTIVITY_NEW_TASK is needed because context may not be an Activity; NO_HISTORY
        // keeps the tab off the back stack.
        val intent = CustomTabsIntent.Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(context, R.color.status_bar))
                    .build()
            )
            .build()
            .apply { intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS }

        intent.launchUrl(context, Uri.parse(endpointUrl))
    }

    /**
     * Handles the connection complete response or the redirect connection error response of TheSpaghettiDetective.
     *
     * @return Connection details, or null if the response cannot be parsed.
     */
    fun handleCompleteResponse(receivedUrl: String): TsdConnection? {
        Log.i(TAG, "handleCompleteResponse")
        val endpoint : String

        try {
            // Only the first tunnel_endpoint value is used; a missing parameter gives "", which
            // has no '@', so extractUrl returns null and so does this method.
            endpoint = queryParameters(receivedUrl)["tunnel_endpoint"]?.get(0) ?: ""

            val url = extractUrl(endpoint)
            val basicAuth = extractBasicAuth(endpoint)

            return if (url != null && basicAuth?.first != null) {
                TsdConnection(url, basicAuth.first, basicAuth.second)
            } else null
        } catch (e: Exception) {
            Log.w(TAG, "handleLoadedUrl: unable to parse query parameters", e)
        }
        return null
    }
}

/**
 * Extracts the "login:password" part placed before the '@' of the endpoint.
 */
private fun extractBasicAuth(s: String): Pair<String, String>? {
    return try {
        val result = s.removePrefix("https://")
            .split("@")[0]
            .split(":")

        return result[0] to result[1]
    } catch (e: Exception) {
        Log.w("extractBasicAuth", "exception", e)
        null
    }
}


private fun queryParameters(s: String): Map<String, List<String>> {
    // A malformed URL throws here; handleCompleteResponse catches it and returns null.
    val uri = URI(s)
    val parameters: List<NameValuePair> = URLEncodedUtils.parse(uri, Charset.forName("UTF-8"))

    // Repeated parameter names collect their values in order under one key.
    val result = mutableMapOf<String, MutableList<String>>()
    parameters.forEach {
        if (result[it.name] == null) result[it.name] = mutableListOf()
        result[it.name]?.add(it.value)
    }
    return result
}


/**
 * Extracts the endpoint address placed after the '@', without the credentials.
 */
private fun extractUrl(s: String): String? {
    // Without '@' there is no index 1, so the thrown exception leads to null.
    return try {
        "https://" + s.removePrefix("https://")
            .split("@")[1]
    } catch (e: Exception) {
        Log.w("extractUrl", "exception", e)
        null
    }
}
