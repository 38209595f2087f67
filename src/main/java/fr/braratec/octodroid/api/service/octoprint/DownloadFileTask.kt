/*
 * Lets the download of one OctoPrint file be started as a unit from a coroutine.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.fragment.app.FragmentManager
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.service.tool.download.OctoPrintFileDownloader

/**
 * Downloads the given OctoPrint file through [OctoPrintFileDownloader].
 */
class DownloadFileTask(
    private val activity: HomeActivity,
    private val manager: FragmentManager,
    private val details: FileDetails
) {

    /**
     * Suspends until the safe download call returns, handing over the activity and fragment
     * manager with the file details.
     */
    suspend fun run() {
        OctoPrintFileDownloader.downloadOctoPrintFileSafe(activity, manager, details)
    }
}
