/*
 * Requests Y homing for the given axis and profile via AxisServer, then tells an optional listener
 * whether the response succeeded.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.octoprint.AxisServer
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AxisService.goHomeYCoroutine(axis: String, profile: OctoPrintProfile.Profile, listener: OnCompletionListener?) {
    val response = AxisServer.goHomeY(axis, profile)

    // Only the callback runs on the main dispatcher; a null listener drops the result.
    withContext(Dispatchers.Main) {
        listener?.onCompletion(response.isSuccess)
    }
}
