/*
 * Holds the enclosure plugin's notification switches mapped by Moshi, each a nullable Boolean;
 * printer_action is the only snake_case key here.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure

import com.squareup.moshi.Json

data class Notification(

    @property:Json(name = "filamentChange")
    var filamentChange: Boolean?,
    @property:Json(name = "gpioAction")
    var gpioAction: Boolean?,
    @property:Json(name = "printFinish")
    var printFinish: Boolean?,
    @property:Json(name = "printer_action")
    var printerAction: Boolean?,
    @property:Json(name = "temperatureAction")
    var temperatureAction: Boolean?
)
