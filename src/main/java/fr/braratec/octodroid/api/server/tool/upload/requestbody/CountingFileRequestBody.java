package fr.braratec.octodroid.api.server.tool.upload.requestbody;

import java.io.File;

import okio.Okio;
import okio.Source;

/**
 * Wrapper for {@link RequestBody}, that observes and reports the
 * amount of data uploaded with the HTTP call.
 */
public class CountingFileRequestBody extends AbstractCountingRequestBody
{
    public final File file;

    /**
     * Constructor.
     * @param file             The local file to send.
     * @param mediaType        The mediaType of the file.
     * @param progressListener The listener used to post updates on the number of bytes sent.
     */
    public CountingFileRequestBody(final File             file,
                                   final String           mediaType,
                                   final ProgressListener progressListener)
    {
        super(mediaType, progressListener);

        // Cache the reference
        this.file = file;
    }

    @Override
    public final Source createSource() throws java.io.FileNotFoundException
    {
        // Opens a new source each time, so writing this body again resends the whole file.
        return Okio.source(this.file);
    }

    @Override
    public long contentLength()
    {
        // Returns 0 for a file that does not exist, so the declared length and the progress total
        // are then 0.
        return this.file.length();
    }
}
