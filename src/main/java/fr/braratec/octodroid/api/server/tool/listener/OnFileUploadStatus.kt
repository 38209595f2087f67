/*
 * Callbacks for an upload: start, progress, completion without payload, or an integer error code.
 */
package fr.braratec.octodroid.api.server.tool.listener

import androidx.annotation.IntRange

interface OnFileUploadStatus {

    fun onFileUploadStart()

    fun onProgress(@IntRange(from = 0, to = 100) progress: Int)

    fun onFileUploaded()

    fun onFileUploadError(error: Int)
}
