/*
 * Privileged action that looks up SSLEngine's public no-argument getApplicationProtocol method by
 * reflection, throwing NoSuchMethodException when the runtime lacks it.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

import javax.net.ssl.SSLEngine;

public final class ApplicationProtocolMethodAction implements PrivilegedExceptionAction {

    @Override
    public final Object run() throws NoSuchMethodException {
        return SSLEngine.class.getMethod("getApplicationProtocol");
    }
}
