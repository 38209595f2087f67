package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.LoginServer
import fr.braratec.octodroid.api.server.octoprint.model.login.Login
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Login and logout against the OctoPrint server.
 */
object LoginService {

    /**
     * Try to login with the default OctoPrint user.
     *
     * @param remember flag to remember the session through server side.
     * @param ip       the server IP.
     * @param profile  the server profile.
     * @return the login response.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun login(remember: Boolean = true,
              ip: String = Printoid.getServerIp().ip,
              profile: Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<Login> {
        // A null profile, or a profile whose login is null, falls back to the stored credentials,
        // so a partly filled profile can still log in with the stored values.
        val octoprintLogin = profile?.octoprintLogin ?: OctoPrintProfile.getOctoprintLogin()
        val octoprintPwd = profile?.octoprintPwd ?: OctoPrintProfile.getOctoprintPassword()

        // If login / pwd are not set, don't even try to login.
        if (!octoprintLogin.isBlank() && !octoprintPwd.isBlank()) {
            // The profile is passed through even when null, so a call made for one server uses
            // that server's settings and not whatever profile is current at the time.
            val response: RichResponse<Login> = LoginServer.login(octoprintLogin, octoprintPwd, remember, ip, profile)

            // Return the response if the login succeeded.
            if (response.isSuccess) {
                // On any failure, including a refused password, the code falls through to a
                // passive login, so a failed credential login is never reported on its own.
                return response
            }
        }

        // If login did fail or couldn't be accomplished, try passive login.
        return loginPassive(ip, profile)
    }

    /**
     * Try to login with the default OctoPrint user.
     *
     * @param remember flag to remember the session through server side.
     * @param listener the fetch listener (login).
     * @param ip       the server IP.
     * @param profile  the server profile.
     * @return the launched job.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun loginAsync(remember: Boolean = true,
                   listener: OnFetchListener<Login>? = null,
                   ip: String = Printoid.getServerIp().ip,
                   profile: Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        // GlobalScope.launch with no dispatcher argument runs on Dispatchers.Default, so the
        // blocking login() call stays off the main thread; the job is not tied to any lifecycle
        // and keeps running after the caller is gone unless the returned Job is cancelled.
        return GlobalScope.launch {
            val response: RichResponse<Login> = login(remember, ip, profile)

            // The listener is always invoked on the main thread, so it may touch views; with a
            // null listener the request still runs and its result is dropped.
            withContext(Dispatchers.Main) {
                listener?.onFetched(response.isSuccess, response)
            }
        }
    }

    /**
     * Try a passive login, without credentials.
     *
     * @param ip      the server IP.
     * @param profile the server profile.
     * @return the login response.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun loginPassive(
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<Login> {
        return LoginServer.loginPassive(ip, profile)
    }

    /**
     * Try a passive login, without credentials.
     *
     * @param listener the fetch listener (login).
     * @param ip       the server IP.
     * @param profile  the server profile.
     * @return the launched job.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun loginPassiveAsync(
        listener: OnFetchListener<Login>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        return GlobalScope.launch {
            // This calls LoginServer directly and not loginPassive(), so it uses the same ip and
            // profile without going through the credential path.
            val response: RichResponse<Login> = LoginServer.loginPassive(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onFetched(response.isSuccess, response)
            }
        }
    }

    /**
     * @param ip      the server IP.
     * @param profile the server profile.
     * @return true if the request was completed successfully, false otherwise.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun logout(ip: String = Printoid.getServerIp().ip,
               profile: Profile? = OctoPrintProfile.getCurrent()
    ): Boolean {
        // Only the success flag is kept; the response body and any error details are discarded.
        return LoginServer.logout(ip, profile).isSuccess
    }

    /**
     * @param listener   the completion listener.
     * @param ip         the server IP.
     * @param profile    the server profile.
     * @return the launched job.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun logoutAsync(listener: OnCompletionListener? = null,
                    ip: String = Printoid.getServerIp().ip,
                    profile: Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        return GlobalScope.launch {
            // The result is reduced to isSuccess before it reaches the listener, so callers get no
            // error detail.
            val response: Response = LoginServer.logout(ip, profile)

            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }
}
