package fr.braratec.octodroid.config.enumeration

import com.squareup.moshi.Json

/**
 * Which server profile to prefer when more than one is set up.
 */
enum class ConnectionMode {

    /**
     * Automatically select between [LAN_FIRST] and [WAN_FIRST].
     */
    @Json(name = "AUTO")
    AUTO,

    /**
     * Use always LAN profile if one available
     */
    @Json(name = "LAN_FIRST")
    LAN_FIRST,

    /**
     * Use always WAN profile if one available
     */
    @Json(name = "WAN_FIRST")
    WAN_FIRST,
}
