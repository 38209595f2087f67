/*
 * Holds the webcam part of a settings payload as a Moshi-mapped class, with every JSON key named
 * explicitly through @Json.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

/**
 * Every property is nullable, so a key missing from the JSON leaves that field null. Each is a
 * var, so it can be changed in place after parsing.
 */
data class Webcam(
    @Json(name = "bitrate")
    var bitrate: String?,
    @Json(name = "ffmpegPath")
    var ffmpegPath: String?,
    @Json(name = "ffmpegThreads")
    var ffmpegThreads: Int?,
    @Json(name = "flipH")
    var flipH: Boolean?,
    @Json(name = "flipV")
    var flipV: Boolean?,
    @Json(name = "rotate90")
    var rotate90: Boolean?,
    @Json(name = "snapshotSslValidation")
    var snapshotSslValidation: Boolean?,
    @Json(name = "snapshotTimeout")
    var snapshotTimeout: Int?,
    @Json(name = "snapshotUrl")
    var snapshotUrl: String?,
    @Json(name = "streamRatio")
    var streamRatio: String?,
    @Json(name = "streamTimeout")
    var streamTimeout: Int?,
    @Json(name = "streamUrl")
    var streamUrl: String?,
    @Json(name = "watermark")
    var watermark: Boolean?,
)
