/*
 * Maps five folder path strings from a server settings JSON object onto nullable properties, each
 * bound through Moshi's @Json to a key of the same name.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Folder(

  @property:Json(name = "logs")
  var logs: String?,

  @property:Json(name = "timelapse")
  var timelapse: String?,

  @property:Json(name = "timelapseTmp")
  var timelapseTmp: String?,

  @property:Json(name = "uploads")
  var uploads: String?,

  @property:Json(name = "watched")
  var watched: String?

)
