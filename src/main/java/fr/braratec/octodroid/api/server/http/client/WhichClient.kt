/*
 * Identifies which known service a URL points to by its domain.
 */
package fr.braratec.octodroid.api.server.http.client

enum class WhichClient(val domain: String) {
    OCTOEVERYWHERE("octoeverywhere.com"),
    TSD("thespaghettidetective.com"),
    OTHER("");

    companion object {
        @JvmStatic
        fun parse(url: String): WhichClient {
            // Uses a case-insensitive substring match in declaration order. OTHER's empty domain
            // matches every URL, which makes it the fallback.
            for (client in entries.toTypedArray()) {
                if (url.contains(client.domain, true))
                    return client
            }
            return OTHER
        }
    }
}
