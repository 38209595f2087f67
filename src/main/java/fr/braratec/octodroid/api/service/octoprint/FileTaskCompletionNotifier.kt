/*
 * Sends the success flag of a file task's response to an optional completion listener, and does
 * nothing when the listener is absent.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener

class FileTaskCompletionNotifier(
    private val listener: OnCompletionListener?,
    private val response: Response
) {

    fun run() {
        listener?.onCompletion(response.isSuccess)
    }
}
