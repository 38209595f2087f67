package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.ServerSettingsServer
import fr.braratec.octodroid.api.server.octoprint.model.setting.Scripts
import fr.braratec.octodroid.api.server.octoprint.model.setting.Settings
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.event.octoprint.OctoPrintSettingsEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Service used to manage OctoPrint server settings.
 */
object ServerSettingsService {

    /**
     * Loads OctoPrint server settings.
     *
     * Called on a WORKER thread !
     *
     * @param ip      The IP of the server to request.
     * @param profile The profile of the server to request.
     * @return The settings of the OctoPrint server.
     */
    @JvmStatic
    @WorkerThread
    fun getServerSettings(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Settings> {
        // Runs the request on the calling thread, so calling it from the main thread would block
        // the UI for the whole network round trip.
        return ServerSettingsServer.getServerSettings(ip, profile)
    }

    /**
     * Loads OctoPrint server settings.
     *
     * May be called from any thread: the request runs in a background coroutine and the
     * result is delivered on the main thread.
     *
     * @param listener The callback to deliver the result to.
     * @param ip       The IP of the server to request.
     * @param profile  The profile of the server to request.
     */
    @JvmStatic
    @AnyThread
    fun getServerSettingsAsync(listener: OnFetchListener<Settings>? = null,
                               ip: String = Printoid.getServerIp().ip,
                               profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {
        // A fresh scope is created per call and nothing holds its Job, so the request cannot be
        // cancelled and keeps running after the caller is gone; the listener may then be invoked
        // on a screen that no longer exists.
        CoroutineScope(Dispatchers.IO).launch {
            // Load the settings of the OctoPrint server
            val serverSettings = ServerSettingsServer.getServerSettings(ip, profile)

            // Post the result to the main UI thread
            withContext(Dispatchers.Main) {
                // The listener runs before the EventBus post, so a caller's callback always sees
                // the result ahead of other subscribers.
                if (null != listener) {
                    listener.onFetched(serverSettings.isSuccess, serverSettings)
                }

                // Post this event for ALL listeners !
                EventBus.getDefault().post(OctoPrintSettingsEvent(serverSettings.returnedObject))
            }
        }
    }

    /**
     * Updates OctoPrint server scripts settings.
     *
     * Called on the MAIN thread.
     *
     * @param scripts  the new scripts settings.
     * @param listener The listener to retrieve the result.
     * @param ip       The IP of the server to request.
     * @param profile  The profile of the server to request.
     */
    @JvmStatic
    fun saveScriptsSettingsAsync(scripts: Scripts,
                                 listener: OnCompletionListener? = null,
                                 ip: String = Printoid.getServerIp().ip,
                                 profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {

        // Same pattern as the async load: an unowned IO scope, with only the success flag handed
        // back on the main thread and no event posted, so other components are not told the
        // scripts changed.
        CoroutineScope(Dispatchers.IO).launch {
            // Update the scripts of the OctoPrint server
            val serverSettingsResult = ServerSettingsServer.setScriptsSettings(scripts, ip, profile)

            // Post the result to the main UI thread
            withContext(Dispatchers.Main) {
                // Only isSuccess reaches the caller; the response body and any error detail of the
                // save are dropped here.
                if (null != listener) {
                    listener.onCompletion(serverSettingsResult.isSuccess)
                }
            }
        }
    }

    /**
     * Loads OctoPrint server settings.
     *
     * Called on a WORKER thread !
     *
     * @return The settings of the OctoPrint server.
     */
    @JvmStatic
    @WorkerThread
    fun getServerSettings(): RichResponse<Settings> {
        // The defaults are read again at each call, so a server or profile switch takes effect on
        // the next request without recreating anything.
        return getServerSettings(Printoid.getServerIp().ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Loads OctoPrint server settings.
     *
     * Called on a WORKER thread !
     *
     * @param ip The IP of the server to request.
     * @return The settings of the OctoPrint server.
     */
    @JvmStatic
    @WorkerThread
    fun getServerSettings(ip: String): RichResponse<Settings> {
        return getServerSettings(ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Loads OctoPrint server settings.
     *
     * May be called from any thread: the request runs in a background coroutine and the
     * result is delivered on the main thread.
     *
     * @param listener The callback to deliver the result to.
     * @param ip       The IP of the server to request.
     */
    @JvmStatic
    @AnyThread
    fun getServerSettingsAsync(listener: OnFetchListener<Settings>?, ip: String) {
        // Explicit overloads exist next to the default-argument version so Java callers, which
        // cannot use Kotlin defaults, get the same shortcuts.
        getServerSettingsAsync(listener, ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Loads OctoPrint server settings.
     *
     * May be called from any thread: the request runs in a background coroutine and the
     * result is delivered on the main thread.
     *
     * @param listener The callback to deliver the result to.
     */
    @JvmStatic
    @AnyThread
    fun getServerSettingsAsync(listener: OnFetchListener<Settings>?) {
        // Server address and profile are read on the calling thread at call time, before the
        // coroutine starts, so a switch made while the request runs does not affect it.
        getServerSettingsAsync(listener, Printoid.getServerIp().ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Loads OctoPrint server settings.
     *
     * May be called from any thread: the request runs in a background coroutine and the
     * result is delivered on the main thread.
     */
    @JvmStatic
    @AnyThread
    fun getServerSettingsAsync() {
        // With no listener the only way to receive the result is the OctoPrintSettingsEvent posted
        // on the EventBus.
        getServerSettingsAsync(null, Printoid.getServerIp().ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Update OctoPrint server scripts settings.
     *
     * Called on the MAIN thread.
     *
     * @param scripts  the new scripts settings.
     * @param listener The listener to retrieve the result.
     * @param ip       The IP of the server to request.
     */
    @JvmStatic
    fun saveScriptsSettingsAsync(scripts: Scripts, listener: OnCompletionListener?, ip: String) {
        saveScriptsSettingsAsync(scripts, listener, ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Update OctoPrint server scripts settings.
     *
     * Called on the MAIN thread.
     *
     * @param listener The listener to retrieve the result.
     * @param scripts  the new scripts settings.
     */
    @JvmStatic
    fun saveScriptsSettingsAsync(scripts: Scripts, listener: OnCompletionListener?) {
        // Uses the current server and profile, captured at call time on the calling thread.
        saveScriptsSettingsAsync(scripts, listener, Printoid.getServerIp().ip, OctoPrintProfile.getCurrent())
    }

    /**
     * Update OctoPrint server scripts settings.
     *
     * Called on the MAIN thread.
     *
     * @param scripts the new scripts settings.
     */
    @JvmStatic
    fun saveScriptsSettingsAsync(scripts: Scripts) {
        saveScriptsSettingsAsync(scripts, null, Printoid.getServerIp().ip, OctoPrintProfile.getCurrent())
    }
}
