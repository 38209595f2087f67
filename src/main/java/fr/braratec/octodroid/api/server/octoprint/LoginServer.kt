/*
 * Logs in to and out of an OctoPrint server and caches the parsed login result for each profile.
 * login picks between a login with credentials and a passive one, and both go through
 * requestLogin. requestLogin posts a JSON LoginParams body, shows a toast when the request fails,
 * and then parses whatever body came back into the profile's cache. logout posts to its own
 * endpoint and returns the raw response. Every call blocks on the network, so it must run on a
 * worker thread.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.HttpCode
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.login.Login
import fr.braratec.octodroid.api.server.octoprint.model.login.LoginParams
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log

internal object LoginServer : BaseServer() {

    private const val TAG = "LoginServer"


    override val path: String
        get() = "api/login"


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun login(user: String? = null, password: String? = null, remember: Boolean = true, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Login> =
        if (!user.isNullOrEmpty() && !password.isNullOrEmpty()) {
            // Credentials are sent only when user and password are both non-empty; for example,
            // user "admin" with password "" falls back to loginPassive.
            requestLogin(path, LoginParams(false, user, password, remember), ip, profile)
        } else {
            loginPassive(ip, profile)
        }


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun loginPassive(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) = requestLogin(path, LoginParams(), ip, profile)


    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun logout(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        Log.v(TAG, "logout.with path: api/logout")
        // This posts an empty body to api/logout rather than to path, and it leaves the cached
        // login untouched.
        return post(ip, "api/logout", "", profile)
    }


    @WorkerThread
    fun requestLogin(path: String, params: LoginParams, ip: String, profile: OctoPrintProfile.Profile?): RichResponse<Login> {
        return try {
            val login: Login?
            var response = post(ip, path, moshi.adapter(LoginParams::class.java).toJson(params), profile)

            // A failed request only shows a toast here; the body is still parsed and cached below.
            if (!response.isSuccess) {

                // When profile is null, both checks are false, so the toast chosen from the
                // response code is shown instead.
                if (profile?.octoprintLogin?.isEmpty() == true || profile?.octoprintPwd?.isEmpty() == true) {
                    toast(Printoid.get().getString(R.string.alert_octoprint_credentials_issue_missing), duration = 1)
                } else {
                    when (response.code) {
                        HttpCode.HTTP_CLIENT_ERROR_FORBIDDEN -> {
                            toast(Printoid.get().getString(R.string.alert_octoprint_credentials_issue_forbidden), duration = 1)
                        }
                        else -> {
                            toastCommandError(path, response.code)
                        }
                    }
                }
            }

            // An empty body, which can come from a failed request, resets the cache to a fresh
            // Login and returns that Login.
            if (TextUtils.isEmpty(response.body)) {
                Printoid.getCache(profile).login = Login()
                return RichResponse(response, Printoid.getCache(profile).login)
            } else {
                login = moshi.adapter(Login::class.java).fromJson(response.body)
                // The cache falls back to an empty Login, but the returned RichResponse carries
                // the parsed value, which may be null.
                Printoid.getCache(profile).login = login ?: Login()
                Log.v(TAG, "login.success: ${Printoid.getCache(profile).login}")
                return RichResponse(response, login)
            }
        } catch (e: Exception) {
            // Any exception, including a JSON parse error, becomes a failed response and leaves
            // the cache unchanged.
            Log.e(TAG, "login.exception: ", e)
            AnalyticsHelper.sendException(e)
            RichResponse(Response.fromException(e))
        }
    }

}
