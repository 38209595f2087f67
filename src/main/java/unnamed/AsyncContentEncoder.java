/*
 * Contract for an HTTP content encoder over an outgoing message type. It adds message submission
 * with an end-of-stream flag and a response handler, activation, buffer flushing, output requests,
 * a completion check, close, and a settable socket timeout.
 */
package unnamed;

import org.apache.hc.core5.http.HttpMessage;
import org.apache.hc.core5.http.ProtocolException;
import org.apache.hc.core5.http.nio.ContentEncoder;
import org.apache.hc.core5.util.Timeout;

public interface AsyncContentEncoder<OutgoingMessage extends HttpMessage> extends ContentEncoder {

    void activate() throws ProtocolException;

    void submitMessage(OutgoingMessage message, boolean endStream, ResponseHandler responseHandler) throws ProtocolException;

    void flushBuffer();

    void requestOutput();

    boolean isComplete();

    void close();

    Timeout getSocketTimeout();

    void setSocketTimeout(Timeout socketTimeout);

}
