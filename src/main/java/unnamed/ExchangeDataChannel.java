/*
 * Adapts DataStreamChannel onto a RequestTracker.OutputChannel. requestOutput and write pass
 * straight through. Both endStream variants close the underlying channel and then mark the
 * exchange's request state COMPLETE.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.List;

import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.impl.nio.MessageState;
import org.apache.hc.core5.http.nio.DataStreamChannel;

/** Exchange data channel implementation. */
public final class ExchangeDataChannel implements DataStreamChannel
{
    /**
     * The exchange whose requestState is set when the stream ends.
     */
    public final RequestStreamHandler exchange;
    /**
     * Declared as StreamOutput, but every method casts it to RequestTracker.OutputChannel, which
     * is the constructor's parameter type.
     */
    public final StreamOutput dataChannel;

    public ExchangeDataChannel(final RequestStreamHandler exchange, final RequestTracker.OutputChannel dataChannel) {
        this.exchange = exchange;
        this.dataChannel = dataChannel;
    }

    @Override
    public void requestOutput() {
        ((RequestTracker.OutputChannel) dataChannel).requestOutput();
    }

    @Override
    public int write(final ByteBuffer src) {
        return ((RequestTracker.OutputChannel) this.dataChannel).write(src);
    }

    @Override
    public void endStream() throws CharacterCodingException {
        ((RequestTracker.OutputChannel) this.dataChannel).endStream(null);
        // Null trailers end the stream without trailers. The state is set only after endStream
        // returns, so an exception leaves it unchanged.
        this.exchange.requestState = MessageState.COMPLETE;
    }

    @Override
    public void endStream(final List<? extends Header> trailers) throws CharacterCodingException {
        ((RequestTracker.OutputChannel) this.dataChannel).endStream(trailers);
        this.exchange.requestState = MessageState.COMPLETE;
    }
}
