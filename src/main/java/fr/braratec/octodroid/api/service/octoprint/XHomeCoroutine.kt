/*
 * Sends an X home request to AxisServer with the given name and profile, then hands the response's
 * success flag to the optional listener.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.AxisServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun goHomeXCoroutine (name: String, profile: OctoPrintProfile.Profile?, listener: OnCompletionListener?) {
    // The listener is only reached after this call returns a response.
    val response: Response = AxisServer.goHomeX(name, profile)

    // Notify the listener on the main thread
    withContext(Dispatchers.Main) {
        // If the listener is null, the switch to Dispatchers.Main still happens, but nothing is
        // called.
        listener?.onCompletion(response.isSuccess)
    }
}
