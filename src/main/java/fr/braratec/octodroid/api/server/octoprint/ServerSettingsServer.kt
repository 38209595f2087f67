/*
 * Reads and writes the OctoPrint settings resource at api/settings through BaseServer's get and
 * post. getServerSettings fetches the JSON, or a bundled raw file when Printoid is mocked,
 * rewrites gpio_status and pwm_frequency values so Moshi can parse them into Settings, caches the
 * result per profile and returns it with the response. setScriptsSettings serializes Scripts
 * wrapped in ScriptsEditModel and posts it to the same path.
 */
package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.setting.Scripts
import fr.braratec.octodroid.api.server.octoprint.model.setting.Settings
import fr.braratec.octodroid.api.server.octoprint.model.setting.command.ScriptsEditModel
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

object ServerSettingsServer : BaseServer() {
    override val path: String
        get() = "api/settings"

    private const val TAG = "ServerSettingsServer"

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun getServerSettings(
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<Settings> {
        try {
            val response = when (Printoid.isMocked()) {
                true -> Response(RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_settings))
                else -> get(ip, path, profile)
            }

            // Each value is replaced in two spellings, with and without a space after the colon,
            // and matching is case-sensitive; for example "gpio_status":1 becomes
            // "gpio_status":true.
            if (response.body.contains("\"gpio_status\":")) {

                // Convert numeric gpio_status values (0/1) to real booleans for json parsing
                response.body = response.body.replace(
                    "\"gpio_status\": 0",
                    "\"gpio_status\": false", false
                )
                response.body = response.body.replace(
                    "\"gpio_status\":0",
                    "\"gpio_status\":false", false
                )

                response.body = response.body.replace(
                    "\"gpio_status\": 1",
                    "\"gpio_status\": true", false
                )
                response.body = response.body.replace(
                    "\"gpio_status\":1",
                    "\"gpio_status\":true", false
                )
            }
            // Only strings starting with 0 and a comma are rewritten, so "0,5" becomes "0.5" while
            // "1,5" is left as it is.
            if (response.body.contains("\"pwm_frequency\":")) {

                // Replace a comma decimal separator in pwm_frequency with a dot
                response.body = response.body.replace(
                    "\"pwm_frequency\": \"0,",
                    "\"pwm_frequency\": \"0.", false
                )
                response.body = response.body.replace(
                    "\"pwm_frequency\":\"0,",
                    "\"pwm_frequency\":\"0.", false
                )
            }

            val settings: Settings? =
                moshi.adapter(Settings::class.java).fromJson(response.body)

            // A null parse result is cached as a default Settings, but the nullable value itself
            // is what gets returned to the caller.
            Printoid.getCache(profile).octoprintSettings = settings ?: Settings()

            Log.v(
                TAG, "getServerSettings.success: " +
                        Printoid.getCache(profile).octoprintSettings
            )
            return RichResponse(response, settings)
        } catch (e: Exception) {
            Log.e(TAG, "getServerSettings.exception: ", e)
            AnalyticsHelper.sendException(e)
            // Any failure, including a parse error, yields a RichResponse built from the exception
            // and carrying no Settings.
            return RichResponse(Response.fromException(e))
        }
    }

    @JvmOverloads
    @JvmStatic
    @WorkerThread
    fun setScriptsSettings(
        scripts: Scripts,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // Prepare the data
        val post = moshi.adapter(ScriptsEditModel::class.java)
            .toJson(ScriptsEditModel(scripts))
        Log.v(TAG, "setScriptsSettings.with body: $post")
        // This method has no try block, so any exception thrown while building the JSON body
        // propagates to the caller.
        return post(ip, path, post, profile)
    }
}
