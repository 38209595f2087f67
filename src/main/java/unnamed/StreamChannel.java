/*
 * Forwards output requests, writes and stream ends to a delegate output and, once a stream end has
 * gone through, marks the owning handler's message state COMPLETE.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.util.List;

import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.impl.nio.MessageState;
import org.apache.hc.core5.http.nio.DataStreamChannel;

/**
 * A {@link DataStreamChannel} implementation wrapper that tracks the complete message state for the
 * underlying channel.
 *
 */
public final class StreamChannel implements DataStreamChannel {

    //########################################//
    //                                        //
    //      Members                           //
    //                                        //
    //########################################//

    public final StreamHandler owner;
    /**
     * Declared as StreamOutput; each method casts it back to StreamDuplexer.ChannelOutput, the
     * only type the constructor accepts, so those casts always succeed.
     */
    public final StreamOutput delegate;

    //########################################//
    //                                        //
    //      Constructors                      //
    //                                        //
    //########################################//

    public StreamChannel(StreamHandler owner, StreamDuplexer.ChannelOutput delegate) {
        super();
        this.owner = owner;
        this.delegate = delegate;
    }


    //########################################//
    //                                        //
    //      Intfc : DataStreamChannel         //
    //                                        //
    //########################################//

    @Override
    public void requestOutput() {
        ((StreamDuplexer.ChannelOutput) delegate).requestOutput();
    }

    @Override
    public int write(ByteBuffer src) {
        // src and the delegate's returned count pass through unchanged; this wrapper does not
        // track bytes.
        return ((StreamDuplexer.ChannelOutput) delegate).write(src);
    }

    @Override
    public void endStream(final List<? extends Header> trailers) throws CharacterCodingException {
        ((StreamDuplexer.ChannelOutput) delegate).endStream(trailers);
        // Set only after the delegate returns, so a CharacterCodingException thrown by the
        // delegate's endStream leaves the owner's state as it was.
        owner.messageState = MessageState.COMPLETE;
    }

    @Override
    public void endStream() throws CharacterCodingException {
        ((StreamDuplexer.ChannelOutput) delegate).endStream(null);
        // Passes null trailers, making this form identical to calling the other one with null.
        owner.messageState = MessageState.COMPLETE;
    }

}
