/*
 * Passes the success flag of a delete response to an optional completion listener, and does
 * nothing when there is none.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener

class DeleteCompletionNotifier(
    private val listener: OnCompletionListener?,
    private val response: Response
) {

    fun run() {
        listener?.onCompletion(response.isSuccess)
    }
}
