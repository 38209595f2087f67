/*
 * Layers TLS over an existing socket and checks the result before returning it. The factory wraps
 * the socket, the connection spec configures it, the protocol negotiator picks an application
 * protocol, and the hostname verifier checks the session against the authority. Any failed step
 * throws, so a returned socket has negotiated HTTP/2 and passed hostname verification.
 */
package unnamed;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;

import io.grpc.okhttp.internal.ConnectionSpec;
import io.grpc.okhttp.internal.OkHostnameVerifier;
import io.grpc.okhttp.internal.Protocol;

import java.io.IOException;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Utility methods for working with {@link SSLSocket}s created via an {@link SSLSocketFactory}.
 */
public final class TlsSocketHelper {

  /**
   * HTTP/2 is the only accepted protocol; the list cannot be modified, so callers cannot add to
   * it.
   */
  @VisibleForTesting
  public static final List<Protocol> supportedProtocols =
      Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_2));

  /**
   * Create a SSLSocket on-top of the given socket with configuration from given {@link
   * SSLSocketFactory}.
   */
  public static SSLSocket createTlsSocket(SSLSocketFactory sslSocketFactory,
                                          HostnameVerifier hostnameVerifier,
                                          Socket socket, String authority, int port, ConnectionSpec spec) throws IOException {
    Preconditions.checkNotNull(sslSocketFactory, "sslSocketFactory");
    Preconditions.checkNotNull(socket, "socket");
    Preconditions.checkNotNull(spec, "spec");
    // With autoClose true, closing the TLS socket also closes the wrapped socket.
    SSLSocket sslSocket = (SSLSocket) sslSocketFactory.createSocket(
        socket, authority, port, /* autoClose= */ true);

    // The spec's settings are applied before negotiation, so negotiation runs on the configured
    // socket.
    spec.apply(sslSocket, false);
    // The protocol list is offered only when the spec supports TLS extensions; otherwise null is
    // passed.
    String negotiedProtocol = ProtocolNegotiator.instance.negotiateProtocol(
        sslSocket, authority, spec.supportsTlsExtensions() ? supportedProtocols : null);
    // Throws IllegalStateException unless the negotiated name maps to HTTP/2.
    Preconditions.checkState(supportedProtocols.contains(Protocol.get(negotiedProtocol)),
        "Only " + supportedProtocols + " are supported, but negotiated protocol is %s",
        negotiedProtocol);

    // A null verifier falls back to OkHostnameVerifier.INSTANCE.
    if (hostnameVerifier == null) {
      hostnameVerifier = OkHostnameVerifier.INSTANCE;
    }
    // IPv6 literals are verified without their brackets.
    String host = authority.startsWith("[") && authority.endsWith("]")
        ? authority.substring(1, authority.length() - 1) : authority;
    // Example: authority "[::1]" is verified as "::1", but a failure message still shows "[::1]".
    if (!hostnameVerifier.verify(host, sslSocket.getSession())) {
      throw new SSLPeerUnverifiedException("Cannot verify hostname: " + authority);
    }
    return sslSocket;
  }
}
