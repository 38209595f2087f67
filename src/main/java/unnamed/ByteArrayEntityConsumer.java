package unnamed;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

import org.apache.hc.core5.http.ContentType;
import org.apache.hc.core5.http.nio.entity.AbstractBinAsyncEntityConsumer;
import org.apache.hc.core5.util.ByteArrayBuffer;

/**
 * A Content consumer, based on {@link org.apache.hc.core5.http.nio.entity.AsyncEntityConsumer}
 */
public final class ByteArrayEntityConsumer extends AbstractBinAsyncEntityConsumer<byte[]> {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    /** Buffer to store the incoming data. */
    public final ByteArrayBuffer buffer;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * Constructor.
     */
    public ByteArrayEntityConsumer () {
        // Starts at 1024 bytes; the buffer grows as data is appended, so this is only an initial
        // size.
        this.buffer = new ByteArrayBuffer(1024);
    }

    // *********************************************************************************************
    // AbstractBinAsyncEntityConsumer IMPLEMENTATION
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public int capacityIncrement() {
        // The largest possible increment, so the producer is never throttled by this consumer and
        // the whole body is buffered in memory.
        return Integer.MAX_VALUE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void data(@Nullable final ByteBuffer src, final boolean endOfStream) {
        if (src == null) {
            return;
        }

        // Heap buffers are copied in one bulk call from the backing array, offset by arrayOffset
        // plus position; direct buffers have no accessible array and are copied byte by byte.
        if (src.hasArray()) {
            buffer.append(src.array(), src.arrayOffset() + src.position(), src.remaining());
            src.position(src.limit());
        } else {
            while (src.hasRemaining()) {
                // Reading with get() advances the position, which consumes src; the bulk path
                // above moves the position to the limit.
                buffer.append(src.get());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public byte[] generateContent() {
        // Returns a copy of everything appended so far; an empty body gives an empty array.
        return buffer.toByteArray();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void releaseResources() {
        // Clearing resets the length but keeps the allocated capacity.
        buffer.clear();
    }

    /**
     * Nothing to prepare when the stream starts.
     */
    @Override
    public void streamStart(final ContentType contentType) {
    }
}
