package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener

// Called from the main dispatcher; reports the outcome of an axis request to the optional listener.
internal inline fun AxisService.notifyAxisOperationCompletionOnMain(listener: OnCompletionListener?, response: Response) {
    // Does not switch threads itself, so callers must already be on the main dispatcher.
    listener?.onCompletion(response.isSuccess)
}
