/*
 * Holds the server and API version strings and checks the server version against a major, minor,
 * revision triple; a null or empty server version fails both checks.
 */
package fr.braratec.octodroid.api.server.octoprint.model.version

import android.text.TextUtils

import com.squareup.moshi.Json

import fr.braratec.octodroid.tool.VersionTool

data class Versions(

    @Json(name = "server")
    var serverVersion: String? = null,

    @Json(name = "api")
    var apiVersion: String? = null,

) {

    /**
     * Compares the parts in order and decides at the first part that differs; e.g. parsed parts 1,
     * 4, 2 against 1, 3, 9 return true at the minor step, and against 1, 4, 3 return false at
     * revision.
     */
    fun isAtLeastVersion(
        major:    Int,
        minor:    Int,
        revision: Int
    ): Boolean {
        if (TextUtils.isEmpty(serverVersion)) {
            return false
        }

        val serverVersionMajor    = VersionTool.getServerVersionMajor(serverVersion)
        val serverVersionMinor    = VersionTool.getServerVersionMinor(serverVersion)
        val serverVersionRevision = VersionTool.getServerVersionRevision(serverVersion)

        if (serverVersionMajor > major) {
            return true
        }
        else if (serverVersionMajor == major) {
            if (serverVersionMinor > minor) {
                return true
            }
            else if (serverVersionMinor == minor) {
                // When major and minor are equal the revision decides, and an equal revision
                // counts as at least.
                return serverVersionRevision >= revision
            }
        }

        return false
    }

    fun isVersion(
        major:    Int,
        minor:    Int,
        revision: Int
    ): Boolean {
        if (TextUtils.isEmpty(serverVersion)) {
            return false
        }

        // An exact match needs all three parsed parts to equal the arguments.
        return (VersionTool.getServerVersionMajor(serverVersion)    == major)
            && (VersionTool.getServerVersionMinor(serverVersion)    == minor)
            && (VersionTool.getServerVersionRevision(serverVersion) == revision)
    }
}
