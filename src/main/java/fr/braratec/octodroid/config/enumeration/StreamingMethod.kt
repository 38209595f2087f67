/*
 * Streaming method choices; each @Json name equals the constant name, so Moshi stores them by
 * name.
 */
package fr.braratec.octodroid.config.enumeration

import com.squareup.moshi.Json

enum class StreamingMethod {

    @Json(name = "MEDIA_PLAYER")
    MEDIA_PLAYER,

    @Json(name = "WEB_VIEW")
    WEB_VIEW,

    @Json(name = "SNAPSHOT")
    SNAPSHOT,

    @Json(name = "RTSP")
    RTSP,
}
