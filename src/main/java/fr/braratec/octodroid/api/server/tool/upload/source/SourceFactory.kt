/*
 * Builds Sources that set exactly one of file or stream.
 */
package fr.braratec.octodroid.api.server.tool.upload.source

import java.io.File
import java.io.InputStream

object SourceFactory {
    @JvmStatic
    fun from(file: File): Source {
        return Source(
            file,
            null,
            file.name,
            file.path
        )
    }

    /**
     * Stream sources get the filename prefixed with a slash as their path, e.g. "a.gcode" becomes
     * "/a.gcode".
     */
    @JvmStatic
    fun from(inputStream: InputStream, filename: String): Source {
        return Source(
            null,
            inputStream,
            filename,
            "/$filename"
        )
    }
}
