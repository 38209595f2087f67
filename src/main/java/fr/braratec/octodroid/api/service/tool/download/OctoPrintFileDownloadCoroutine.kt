/*
 * Wraps one file download so it can run from a coroutine: run() suspends while
 * OctoPrintFileDownloader.downloadOctoPrintFile handles the given file details.
 */
package fr.braratec.octodroid.api.service.tool.download

import androidx.fragment.app.FragmentManager

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails

class OctoPrintFileDownloadCoroutine(private val activity: HomeActivity,
                                     private val fragmentManager: FragmentManager,
                                     private val details: FileDetails) {

    suspend fun run() {
        OctoPrintFileDownloader.downloadOctoPrintFile(activity, fragmentManager, details)
    }
}
