/*
 * Upload input as a file or a stream, plus name and path.
 */
package fr.braratec.octodroid.api.server.tool.upload.source

import java.io.File
import java.io.IOException
import java.io.InputStream

data class Source(
    val file: File? = null,
    val inputStream: InputStream? = null,
    val filename: String,
    val path: String
) {
    @Throws(IOException::class)
    fun close() {
        // File-backed sources have nothing to close.
        inputStream?.close()
    }
}
