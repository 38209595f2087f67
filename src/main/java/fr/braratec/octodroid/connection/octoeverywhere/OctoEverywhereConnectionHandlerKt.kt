/*
 * Holds the query-string parser that handleCompleteResponse uses, plus private constants naming
 * the portal URL pieces and the response keys.
 */
@file:JvmName("OctoEverywhereConnectionHandlerKt")

package fr.braratec.octodroid.connection.octoeverywhere

import java.net.URI
import java.nio.charset.Charset
import org.apache.hc.core5.net.URLEncodedUtils

private const val PARAM_APP_API_TOKEN = "appApiToken"
private const val PARAM_APP_ID = "YOUR_APP_ID"
private const val PARAM_APP_LOGO_URL = "https%3A%2F%2Fassets.example%2Foctoeverywhere_logo.png"
private const val PARAM_AUTH_BEARER_TOKEN = "authBearerToken"
private const val PARAM_AUTH_PRINTER_LAST_KNOWN_LOCAL_IP = "printerLastKnownLocalIp"
private const val PARAM_AUTH_PRINTER_NAME = "printername"
private const val PARAM_AUTH_PWD = "authbasichttppassword"
private const val PARAM_AUTH_TYPE = "enhanced"
private const val PARAM_AUTH_USER = "authbasichttpuser"
private const val PARAM_ID = "id"
private const val PARAM_RETURN_URL = "printoid%3A%2F%2Foctoeverywhere.com%2Fappportal%2Fv1%2Fcomplete"
private const val PARAM_SUCCESS = "success"
private const val PARAM_URL = "url"
private const val URL_APP_PORTAL_V1 = "https://octoeverywhere.com/appportal/v1/?appid=YOUR_APP_ID&authType=enhanced&returnUrl=printoid%3A%2F%2Foctoeverywhere.com%2Fappportal%2Fv1%2Fcomplete&appLogoUrl=https%3A%2F%2Fassets.example%2Foctoeverywhere_logo.png"
private const val URL_APP_PORTAL_V1_WITH_PRINTER_ID = "https://octoeverywhere.com/appportal/v1/?appid=YOUR_APP_ID&authType=enhanced&returnUrl=printoid%3A%2F%2Foctoeverywhere.com%2Fappportal%2Fv1%2Fcomplete&appLogoUrl=https%3A%2F%2Fassets.example%2Foctoeverywhere_logo.png&printerId="

// Kotlin functions
internal fun String.queryParameters(): Map<String, List<String>> {
    // URI throws URISyntaxException on a malformed string; parse decodes the names and values of
    // the query as UTF-8.
    val params = URLEncodedUtils.parse(URI(this), Charset.forName("UTF-8"))
    // LinkedHashMap keeps keys in first-appearance order, and each list keeps repeated values in
    // order, e.g. ?a=1&b=2&a=3 gives {a=[1, 3], b=[2]}.
    val map = LinkedHashMap<String, MutableList<String>>()
    for (param in params) {
        // The first occurrence of a name creates its list; later ones append to it.
        if (map[param.name] == null) {
            map[param.name] = ArrayList()
        }
        map[param.name]?.add(param.value)
    }
    // A URL without a query gives an empty map.
    return map
}
