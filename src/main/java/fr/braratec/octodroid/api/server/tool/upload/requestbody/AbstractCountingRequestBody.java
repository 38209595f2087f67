package fr.braratec.octodroid.api.server.tool.upload.requestbody;

import fr.braratec.octodroid.tool.Log;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Source;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper for {@link RequestBody}, that observes and reports the
 * amount of data uploaded with the HTTP call.
 */
public abstract class AbstractCountingRequestBody extends RequestBody
{
    public final String           mediaType;
    public final ProgressListener progressListener;

    /**
     * Listener for {@link AbstractCountingRequestBody}.
     */
    public interface ProgressListener
    {
        /**
         * Report the amount of bytes transferred with the HTTP communication of the transmitted file.
         * @param transferred The number of bytes sent with the HTTP call.
         * @param total       The content length of the body sent with the HTTP call.
         */
        void transferred(long transferred, long total);
    }

    /**
     * Constructor.
     * @param mediaType        The mediaType of the body to send.
     * @param progressListener The listener used to post updates on the number of bytes sent.
     */
    public AbstractCountingRequestBody(final String           mediaType,
                                       final ProgressListener progressListener)
    {
        this.mediaType        = mediaType;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType()
    {
        // Parsed again on every call; an invalid string gives a null content type.
        return MediaType.parse(this.mediaType);
    }

    @Override
    public void writeTo(@NotNull BufferedSink sink)
    {
        // Running total passed to the listener, which gets the cumulative count and not the size
        // of each chunk.
        long totalRead = 0L;

        Source source = null;

        try
        {
            // Init the counter
            long bytesRead;

            // Create a source for the stream to read
            source = createSource();

            // Start the transfer
            while((bytesRead = source.read(sink.buffer(), 2048L)) != -1)
            {
                // Update the stats
                totalRead += bytesRead;
                // Flushing every chunk pushes the data to the network, so the progress figures
                // track bytes actually handed over.
                sink.flush();

                // Inform the listener
                this.progressListener.transferred(totalRead, this.contentLength());
            }
        }
        catch(Exception e)
        {
            // Exceptions are logged and swallowed, so the upload ends without error and the body
            // on the wire may be cut short.
            Log.e("AbstractCountingRequest", "writeTo.exception", e);
        }
        finally
        {
            // Runs even if createSource threw, so a null source has to be allowed here.
            Util.closeQuietly(source);
        }
    }

    /**
     * Create the source of the data to send.
     * The inheriting class is responsible to define how to process the data to send it.
     */
    public abstract Source createSource() throws java.io.IOException;
}
