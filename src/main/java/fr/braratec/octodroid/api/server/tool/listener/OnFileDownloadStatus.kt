/*
 * Callbacks for a download: start, progress, the saved file path, or an integer error code.
 */
package fr.braratec.octodroid.api.server.tool.listener

import androidx.annotation.IntRange

interface OnFileDownloadStatus {

    fun onFileDownloadStart()

    fun onProgress(@IntRange(from = 0, to = 100) progress: Int)

    fun onFileDownloaded(filePath : String)

    fun onFileDownloadError(error: Int)
}
