/*
 * Holds the settings for a fixed set of plugins, which Moshi reads and writes as one JSON object.
 * Each plugin has its own JSON key, and each key maps to its own model class.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.announcement.Announcements
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Enclosure
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.printoid.PrintoidModel
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.softwareupdate.Softwareupdate
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.Tasmota
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.toptemp.TopTemp
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.TPLink
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Tuya
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.WemoSwitch

/**
 * Every property defaults to null, so a plugin key missing from the JSON leaves that property null
 * instead of failing. Moshi leaves null properties out when writing unless it is set to serialize
 * nulls. Some property names are not the type names, for example "tplinksmartplug" holds a TPLink.
 */
data class Plugins(
        @Json(name = "announcements")
        var announcements: Announcements? = null,
        @Json(name = "enclosure")
        var enclosure: Enclosure? = null,
        @Json(name = "softwareupdate")
        var softwareupdate: Softwareupdate? = null,
        @Json(name = "tplinksmartplug")
        var tplinksmartplug: TPLink? = null,
        @Json(name = "wemoswitch")
        var wemoswitch: WemoSwitch? = null,
        @Json(name = "tuyasmartplug")
        var tuyasmartplug: Tuya? = null,
        @Json(name = "tasmota")
        var tasmota: Tasmota? = null,
        @Json(name = "printoid")
        var printoid: PrintoidModel? = null,
        @Json(name = "toptemp")
        var toptemp: TopTemp? = null
)
