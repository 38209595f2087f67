package fr.braratec.octodroid.config.enumeration

import com.squareup.moshi.Json

/**
 * Protocol used to reach the server. The Json names match the constant names.
 */
enum class Security {

    /**
     * HTTP or HTTPS, chosen automatically
     */
    @Json(name = "AUTO")
    AUTO,

    /**
     * HTTP only
     */
    @Json(name = "FORCE_HTTP")
    FORCE_HTTP,

    /**
     * HTTPS only
     */
    @Json(name = "FORCE_HTTPS")
    FORCE_HTTPS
}
