/*
 * Passes a feedrate response's success flag to an optional completion listener.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener

internal suspend fun notifyFeedrateResult (
    listener: OnCompletionListener?,
    response: Response
) {
    // Runs on the caller's dispatcher and does nothing when the listener is null.
    listener?.onCompletion(response.isSuccess)
}
