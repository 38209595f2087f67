package fr.braratec.octodroid.api.server.tool.upload.requestbody;

import java.io.IOException;
import java.io.InputStream;

import okio.Okio;
import okio.Source;

/**
 * Wrapper for {@link RequestBody}, that observes and reports the
 * amount of data uploaded with the HTTP call.
 */
public class CountingStreamRequestBody extends AbstractCountingRequestBody
{
    public final InputStream stream;

    private long length = -1;

    /**
     * Constructor.
     * @param stream           The stream to send.
     * @param mediaType        The mediaType of the body to send.
     * @param progressListener The listener used to post updates on the number of bytes sent.
     */
    public CountingStreamRequestBody(final InputStream      stream,
                                     final String           mediaType,
                                     final ProgressListener progressListener)
    {
        super(mediaType, progressListener);

        // Cache the reference
        this.stream = stream;
    }

    @Override
    public final Source createSource()
    {
        // Wraps the same stream every time, so a second writeTo finds it already used up.
        return Okio.source(this.stream);
    }

    @Override
    public long contentLength()
    {
        // available() is read once, before any byte is sent, so the total does not drop as the
        // stream is read; it only estimates what can be read without blocking.
        if(this.length < 0)
        {
            try
            {
                this.length = this.stream.available();
            }
            catch(IOException e)
            {
                // A failing stream reports a length of 0 and does not fail the request.
                this.length = 0;
            }
        }
        return this.length;
    }
}
