/*
 * Picks a progress-counting upload body for a Source, file-backed or stream-backed, both declared
 * as text/plain.
 */
package fr.braratec.octodroid.api.server.tool.upload.requestbody

import fr.braratec.octodroid.api.server.tool.upload.source.Source

object CountingRequestBodyFactory {
    @JvmStatic
    fun from(source: Source, listener: AbstractCountingRequestBody.ProgressListener): AbstractCountingRequestBody {
        // When a Source holds both a file and a stream, the file wins and the stream is ignored.
        return if (source.file != null) {
            CountingFileRequestBody(source.file, "text/plain", listener)
        } else {
            CountingStreamRequestBody(source.inputStream, "text/plain", listener)
        }
    }
}
