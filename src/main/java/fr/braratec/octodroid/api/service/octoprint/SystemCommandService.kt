package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.SystemCommandServer
import fr.braratec.octodroid.api.server.octoprint.model.system.OctoPrintSystemCommands
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Stateless wrapper that gives Java callers static overloads for each optional parameter.
 */
object SystemCommandService
{
    /**
     * Gets the list of available system commands.
     *
     * @param ip Server ip address.
     * @param profile Server profile.
     * @return The available system commands.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun getSystemCommands(ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<OctoPrintSystemCommands?>
    {
        // This blocks the calling thread for the whole request, hence the worker-thread
        // requirement. Default arguments are read when the call is made, so a later server or
        // profile change does not affect a call already made.
        return SystemCommandServer.getSystemCommands(ip, profile)
    }

    /**
     * Gets the list of available system commands.
     *
     * @param listener Optional listener for responses and errors.
     * @param ip Server ip address.
     * @param profile Server profile.
     * @return A reference to the coroutine of the task executed in background.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun getSystemCommandsAsync(listener: OnFetchListener<OctoPrintSystemCommands?>? = null, ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job
    {
        // Each call builds its own IO scope, so the returned Job is the only handle for cancelling
        // it; nothing else cancels it, and it can outlive the caller.
        return CoroutineScope(Dispatchers.IO).launch {
            val response = SystemCommandServer.getSystemCommands(ip, profile)
            // The listener is invoked on the main thread, so callers may touch UI there. If the
            // Job is cancelled before this point, the listener is not called.
            withContext(Dispatchers.Main) {
                listener?.onFetched(response.isSuccess, response)
            }
        }
    }

    /**
     * Sends a system command.
     *
     * @param command SystemCommand to execute.
     * @param listener Optional listener for success or failure.
     * @param ip Server ip address.
     * @param profile Server profile.
     * @return A reference to the coroutine of the task executed in background.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun sendSystemCommandAsync(command: String,
                               listener: OnCompletionListener? = null,
                               ip: String = Printoid.getServerIp().ip,
                               profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Job
    {
        return CoroutineScope(Dispatchers.IO).launch {
            val response = SystemCommandServer.sendSystemCommand(command, ip, profile)
            // Only a success flag is passed on; the response body and any error detail are dropped
            // here.
            withContext(Dispatchers.Main) {
                listener?.onCompletion(response.isSuccess)
            }
        }
    }
}
