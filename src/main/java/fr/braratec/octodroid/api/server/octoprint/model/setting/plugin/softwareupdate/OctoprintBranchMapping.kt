/*
 * Moshi reads one JSON entry into this class: a branch, its commitish list and a name, each
 * nullable.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.softwareupdate

import com.squareup.moshi.Json

data class OctoprintBranchMapping(
        @Json(name = "branch")
        var branch: String?,
        @Json(name = "commitish")
        var commitish: List<String?>?,
        @Json(name = "name")
        var name: String?
                                 )
