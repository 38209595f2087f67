/*
 * Holds the feature switches and two integer thresholds from a server settings JSON object as
 * mutable, nullable properties, each bound through Moshi's @Json annotation to a key spelled like
 * the property.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

/**
 * Every field is nullable with no default, so callers must handle null for any flag or threshold;
 * as a data class, equality and copy cover all eleven fields.
 */
data class Feature(

  @property:Json(name = "autoUppercaseBlacklist")
  var autoUppercaseBlacklist: List<String>?,

  @property:Json(name = "g90InfluencesExtruder")
  var g90InfluencesExtruder: Boolean?,

  @property:Json(name = "gcodeViewer")
  var gcodeViewer: Boolean?,

  @property:Json(name = "keyboardControl")
  var keyboardControl: Boolean?,

  @property:Json(name = "mobileSizeThreshold")
  var mobileSizeThreshold: Int?,

  @property:Json(name = "modelSizeDetection")
  var modelSizeDetection: Boolean?,

  @property:Json(name = "pollWatched")
  var pollWatched: Boolean?,

  @property:Json(name = "printCancelConfirmation")
  var printCancelConfirmation: Boolean?,

  @property:Json(name = "sdSupport")
  var sdSupport: Boolean?,

  @property:Json(name = "sizeThreshold")
  var sizeThreshold: Int?,

  @property:Json(name = "temperatureGraph")
  var temperatureGraph: Boolean?,

)
