/*
 * Builds request URLs from a server address and an API path, choosing the scheme from the address
 * and the ssl flag. buildUrl normalizes the path first, then joins it with exactly one slash to
 * the address returned by formatUrlScheme.
 */
package fr.braratec.octodroid.api.server.tool.format

import kotlin.jvm.JvmStatic

object IpFormatter {

    @JvmStatic
    fun buildUrl(serverUrl: String, apiPath: String, ssl: Boolean): String {
        var path = apiPath
        if (apiPath.contains("~")) {
            // "/~user/api" becomes "/%7Euser/api", and after the leading slash is dropped it
            // becomes "%7Euser/api".
            path = path.replace("~", "%7E")
        }

        if (path.startsWith("/")) {
            path = path.substring(1, path.length)
        }

        val scheme = formatUrlScheme(serverUrl, ssl)

        return if (scheme.endsWith("/")) {
            scheme.substring(0, scheme.length - 1) + "/" + path
        } else {
            "$scheme/$path"
        }
    }

    @JvmStatic
    fun formatUrlScheme(fullUrl: String, ssl: Boolean): String {
        var finalUrl = fullUrl
        // Addresses containing this host, matched ignoring case, end up with https whatever the
        // ssl flag says.
        val highestPrority = finalUrl.contains("octoeverywhere.com", true)
        val httpProtocol = finalUrl.startsWith("http://")
        val httpsProtocol = finalUrl.startsWith("https://")

        if (highestPrority && httpProtocol) { // Rule 1
            finalUrl = finalUrl.replace("http://", "https://")
        } else if (highestPrority && httpsProtocol) { // Rule 2
            // Do nothing.
        } else if (highestPrority) { // Rule 3
            finalUrl = "https://$finalUrl"
        } else if (!ssl && httpsProtocol) { // Rule 4
            finalUrl = finalUrl.replace("https://", "http://")
        } else if (ssl && httpProtocol) { // Rule 5
            finalUrl = finalUrl.replace("http://", "https://")
        } else if (httpProtocol || httpsProtocol) { // Rule 6
            // Do nothing.
        } else { // rule #7
            val protocol = if (ssl) "https://" else "http://"
            finalUrl = "$protocol$finalUrl"
        }
        return finalUrl
    }
}
