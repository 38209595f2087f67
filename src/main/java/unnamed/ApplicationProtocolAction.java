/*
 * Runs as a PrivilegedExceptionAction: run returns the public Method object from SSLSocket, and
 * NoSuchMethodException reaches the caller when that method is missing.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLSocket;

/**
 * Looks up {@code SSLSocket#getApplicationProtocol} reflectively.
 */
public final class ApplicationProtocolAction implements PrivilegedExceptionAction<Object> {
    @Override
    public Object run() throws NoSuchMethodException {
        return SSLSocket.class.getMethod("getApplicationProtocol");
    }
}
