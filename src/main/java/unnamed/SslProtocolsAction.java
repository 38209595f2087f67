/*
 * Privileged action that looks up SSLParameters.setApplicationProtocols(String[]) by reflection.
 * run returns the Method, or throws NoSuchMethodException where the method does not exist.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLParameters;

public final class SslProtocolsAction implements PrivilegedExceptionAction {
    @Override // java.security.PrivilegedExceptionAction
    public final Object run() throws NoSuchMethodException {
        return SSLParameters.class.getMethod("setApplicationProtocols", String[].class);
    }
}
