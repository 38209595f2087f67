/*
 * Sends a G-code command through GcodeServer, either blocking the caller or on the IO dispatcher.
 * The blocking form returns the Response directly. The async form returns a Job and hands the
 * Response to an optional listener on the main thread.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.GcodeServer
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GcodeService {

    /**
     * Defaults for ip and profile are evaluated at every call, so they follow the current server
     * and profile. JvmOverloads gives Java callers the shorter forms.
     */
    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun sendCommandGcode(
        cmd    : String,
        ip     : String                    = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
        silent : Boolean                   = false
    ): Response {

        return GcodeServer.sendCommandGcode(cmd, ip, profile, silent)
    }

    /**
     * Each call creates its own CoroutineScope, so the returned Job is the only handle for
     * cancelling the request.
     */
    @JvmStatic
    @AnyThread
    @JvmOverloads
    fun sendCommandGcodeAsync(
        cmd         : String,
        silent      : Boolean                   = false,
        listener    : OnResultListener?         = null,
        ip          : String                    = Printoid.getServerIp().ip,
        profile     : OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()

    ): Job = CoroutineScope(Dispatchers.IO).launch {
        val response = GcodeServer.sendCommandGcode(cmd, ip, profile, silent)
        // With a null listener the response is dropped, though the switch to Main still happens.
        withContext(Dispatchers.Main) { listener?.onResult(response) }
    }
}
