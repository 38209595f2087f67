/*
 * Fetches the server's version information, from the API or from a bundled mock file, and parses
 * it with Moshi. It caches the result per profile and returns it with the raw response. Any
 * exception becomes a failure RichResponse instead of propagating.
 */
package fr.braratec.octodroid.api.server.octoprint

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.version.Versions
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

@Suppress("SameParameterValue")
object VersionServer : BaseServer() {

    override val path = "api/version"

    // ---------------------------------------------------------------------------------------------
    // Public methods

    @JvmStatic
    @JvmOverloads
    fun getVersions(ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): RichResponse<Versions> {
        try {
            val response: Response = when {
                // In mocked mode the JSON comes from a bundled raw resource, so parsing and
                // caching still run unchanged.
                !Printoid.isMocked() -> get(ip, path, profile)
                else -> {
                    val json = RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_version)
                    Response(json)
                }
            }

            // Moshi returns null for a literal null body. Malformed JSON throws and is handled in
            // the catch below.
            val versions: Versions? = moshi.adapter(Versions::class.java).fromJson(response.body)
            // The cache falls back to an empty Versions instead of null. The caller still receives
            // the possibly null parsed value.
            Printoid.getCache(profile).versions = versions ?: Versions()

            Log.v("VersionServer", "getVersions.success: ${Printoid.getCache(profile).versions}")

            return RichResponse(response, versions)

        } catch (e: Exception) {
            // Network and parse failures are logged, reported to analytics and wrapped in a
            // failure Response. The cache keeps its previous versions.
            Log.e("VersionServer", "getVersions.exception: ", e)
            AnalyticsHelper.sendException(e)
            val response = Response.fromException(e)
            return RichResponse(response)
        }
    }
}
