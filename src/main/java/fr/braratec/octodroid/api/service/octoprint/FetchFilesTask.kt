/*
 * Loads the file listing for a path and profile, then reports the outcome to an optional listener.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.api.server.octoprint.FileServer
import fr.braratec.octodroid.api.server.octoprint.model.files.Files
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchFilesTask(
    private val path: String,
    private val profile: OctoPrintProfile.Profile?,
    private val listener: OnFetchListener<Files>?
) {

    suspend fun run() {
        val result = FileServer.getFiles(path, profile)
        // getFiles runs in the caller's coroutine context, but the listener is always called on
        // the main dispatcher, with both the success flag and the full result.
        withContext(Dispatchers.Main) { listener?.onFetched(result.isSuccess, result) }
    }
}
