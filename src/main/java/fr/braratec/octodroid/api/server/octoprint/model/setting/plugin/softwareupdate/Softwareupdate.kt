/*
 * Moshi maps snake_case JSON keys onto these camelCase properties through the Json annotations,
 * and each branch mapping is read as a nested OctoprintBranchMapping.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.softwareupdate

import com.squareup.moshi.Json

/**
 * Every property is nullable and mutable, so callers must check each value before using it.
 */
data class Softwareupdate(
        @Json(name = "cache_ttl")
        var cacheTtl: Int?,
        @Json(name = "notify_users")
        var notifyUsers: Boolean?,
        @Json(name = "octoprint_branch_mappings")
        var octoprintBranchMappings: List<OctoprintBranchMapping>?,
        @Json(name = "octoprint_checkout_folder")
        var octoprintCheckoutFolder: String?,
        @Json(name = "octoprint_method")
        var octoprintMethod: String?,
        @Json(name = "octoprint_release_channel")
        var octoprintReleaseChannel: String?,
        @Json(name = "octoprint_type")
        var octoprintType: String?
                         )
