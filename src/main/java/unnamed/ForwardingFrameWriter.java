/*
 * Passes every FrameWriter call unchanged to a wrapped writer, so an abstract subclass only
 * overrides the calls it wants to intercept. The non-final methods (ackSettings, data, headers,
 * ping, rstStream and synReply) are the ones a subclass may replace. The final ones always forward
 * directly to the wrapped writer.
 */
package unnamed;

import com.google.common.base.Preconditions;

import io.grpc.okhttp.internal.framed.ErrorCode;
import io.grpc.okhttp.internal.framed.FrameWriter;
import io.grpc.okhttp.internal.framed.Header;
import io.grpc.okhttp.internal.framed.Settings;

import java.io.IOException;
import java.util.List;

import okio.Buffer;

/**
 * Wraps a frame writer, delegating to it for all methods.
 */
public abstract class ForwardingFrameWriter implements FrameWriter {

    /**
     * Receives each forwarded call; it is set once and is never null.
     */
    public final FrameWriter delegate;

    public ForwardingFrameWriter(FrameWriter frameWriter) {
        // A null writer fails here with a NullPointerException naming delegate, rather than later
        // on the first write.
        this.delegate = Preconditions.checkNotNull(frameWriter, "delegate");
    }

    @Override
    public void ackSettings(Settings settings) throws IOException {
        delegate.ackSettings(settings);
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final void connectionPreface() throws IOException {
        delegate.connectionPreface();
    }

    @Override
    public void data(boolean outFinished, int streamId, Buffer source, int byteCount)
            throws IOException {
        delegate.data(outFinished, streamId, source, byteCount);
    }

    @Override
    public final void flush() throws IOException {
        delegate.flush();
    }

    @Override
    public final void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData)
            throws IOException {
        delegate.goAway(lastGoodStreamId, errorCode, debugData);
    }

    @Override
    public void headers(int streamId, List<Header> headerBlock) throws IOException {
        delegate.headers(streamId, headerBlock);
    }

    @Override
    public final int maxDataLength() {
        // The wrapped writer's limit is reported unchanged, so callers that split data into frames
        // use the underlying writer's size.
        return delegate.maxDataLength();
    }

    @Override
    public void ping(boolean ack, int payload1, int payload2) throws IOException {
        delegate.ping(ack, payload1, payload2);
    }

    @Override
    public final void pushPromise(int streamId, int promisedStreamId, List<Header> headerBlock)
            throws IOException {
        delegate.pushPromise(streamId, promisedStreamId, headerBlock);
    }

    @Override
    public void rstStream(int streamId, ErrorCode errorCode) throws IOException {
        delegate.rstStream(streamId, errorCode);
    }

    @Override
    public final void settings(Settings settings) throws IOException {
        delegate.settings(settings);
    }

    @Override
    public void synReply(boolean outFinished, int streamId, List<Header> headerBlock)
            throws IOException {
        delegate.synReply(outFinished, streamId, headerBlock);
    }

    @Override
    public final void synStream(boolean outFinished, boolean inFinished, int streamId,
                                int associatedStreamId, List<Header> headerBlock)  throws IOException {
        delegate.synStream(outFinished, inFinished, streamId, associatedStreamId, headerBlock);
    }

    @Override
    public final void windowUpdate(int streamId, long windowSizeIncrement) throws IOException {
        delegate.windowUpdate(streamId, windowSizeIncrement);
    }
}
