package unnamed;

import java.nio.ByteBuffer;
import java.util.List;

import org.apache.hc.core5.http.HttpException;
import org.apache.hc.core5.http.nio.HandlerFactory;

/**
 * A {@link HttpStreamHandler} whose methods do nothing. It is never ready and
 * provides no handler factory.
 * <p>
 * A single shared instance is available through the {@code INSTANCE} constant.
 */
public final class NoOpHttpStreamHandler implements HttpStreamHandler {

    /**
     * Stateless, so one shared instance serves every caller; the class is final and all callbacks
     * ignore their arguments.
     */
    public static final NoOpHttpStreamHandler INSTANCE = new NoOpHttpStreamHandler();

    @Override
    public boolean isReady() {
        // Always false, so a caller that checks readiness before pushing data never sends anything
        // here.
        return false;
    }

    @Override
    public void onStart() {
        // NO-OPS.
    }

    @Override
    public void onHeaders(List headers, boolean endStream) {
        // NO-OPS.
    }

    @Override
    public void onError(HttpException error, boolean endStream) {
        // NO-OPS.
    }

    @Override
    public void onData(ByteBuffer data, boolean endStream) {
        // NO-OPS.
    }

    @Override
    public void onTrailers(List trailers) {
        // NO-OPS.
    }

    @Override
    public void onEnd() {
        // NO-OPS.
    }

    @Override
    public void failed(Exception exception) {
        // NO-OPS.
    }

    @Override
    public void releaseResources() {
        // NO-OPS.
    }

    /**
     * Returns null rather than a factory; callers must handle a null result.
     */
    @Override
    public HandlerFactory getHandlerFactory() {
        // NO-OPS.
        return null;
    }
}
