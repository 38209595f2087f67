/*
 * Groups the server's commands, disk space, online check and plugin blacklist settings, each read
 * by Moshi and nullable.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting

import com.squareup.moshi.Json

data class Server(@Json(name = "commands") var commands: Commands?, @Json(name = "diskspace") var diskspace: Diskspace?, @Json(name = "onlineCheck") var onlineCheck: OnlineCheck?, @Json(name = "pluginBlacklist") var pluginBlacklist: PluginBlacklist?)
