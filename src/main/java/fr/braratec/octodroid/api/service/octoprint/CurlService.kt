package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.CurlServer
import fr.braratec.octodroid.api.service.base.model.Command
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * cURL service class.
 */
object CurlService {

    /**
     * Forges/formats and sends a cURL command.
     *
     * @param command The command to send.
     * @param params The user parameters to be appended to the command. Can be null or empty if
     *     not needed.
     * @param ip The server IP.
     * @param profile The active server profile.
     *
     * @return The response from the server.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun send(
        command: Command,
        params: Map<String, String>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // Blocks until the server answers, so this must not be called from the main thread.
        return CurlServer.send(command, params, ip, profile)
    }

    /**
     * Asynchronously forges/formats and sends a cURL command.
     *
     * @param command The command to send.
     * @param params The user parameters to be appended to the command. Can be null or empty if
     *     not needed.
     * @param listener An optional listener to set if waiting for the response.
     * @param ip The server IP.
     * @param profile The active server profile.
     *
     * @return The launched coroutine.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun sendAsync(
        command: Command,
        params: Map<String, String>? = null,
        listener: OnResultListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        // Each call gets its own IO scope; the returned job is the only handle for cancelling it.
        return CoroutineScope(Dispatchers.IO).launch {
            // Runs on the IO dispatcher, so the blocking send stays off the caller's thread.
            val response = CurlServer.send(command, params, ip, profile)

            // The response is handed over on the main thread; with no listener it is dropped after
            // the request completes.
            withContext(Dispatchers.Main) { (listener?.onResult(response)) }
        }
    }
}
