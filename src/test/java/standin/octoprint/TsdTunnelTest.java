package standin.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import fr.braratec.octodroid.connection.tsd.TsdConnection;
import fr.braratec.octodroid.connection.tsd.TsdConnectionHandler;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.tls.Certificates;
import okhttp3.tls.HandshakeCertificates;

/**
 * The app's TSD connection flow against the remote-access stand-in, pointed at it by the setting
 * standin.tsd.url: the page the app opens answers with the completion link, the app reads a
 * connection from it, and that connection's address and login reach the printer's API; a wrong
 * password does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TsdTunnelTest {

    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";

    private OctoPrintStandIn server;

    @Before
    public void start() throws IOException {
        server = new OctoPrintStandIn(KEY);
        server.start(0);
        // System properties are shared by the whole JVM, which is why stop clears this one.
        System.setProperty("standin.tsd.url", server.getBaseUrl() + "/tsd");
    }

    @After
    public void stop() throws IOException {
        System.clearProperty("standin.tsd.url");
        server.close();
    }

    @Test
    public void connectionFromTheTunnelPageReachesThePrinter() throws IOException {
        final TsdConnectionHandler handler = new TsdConnectionHandler(RuntimeEnvironment.getApplication());
        handler.startConnection(null);
        // Robolectric records started activities instead of running them; null here means
        // startConnection opened nothing.
        final Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app opened no page", opened);

        final String completion;
        // Redirects are off so the 302 and its Location header are seen rather than followed.
        try (Response page = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(opened.getData().toString()).build()).execute()) {
            assertEquals(302, page.code());
            completion = page.header("Location");
        }
        final TsdConnection connection = handler.handleCompleteResponse(completion);
        assertNotNull("no connection read from " + completion, connection);
        assertEquals(server.getTunnelUrl(), connection.getTunnelEndPoint());

        final OkHttpClient tunnel = trustingTunnel();
        // Request.Builder.header replaces any earlier value, so the second call sends only the
        // wrong password.
        final Request.Builder version = new Request.Builder().url(connection.getTunnelEndPoint() + "/api/version")
                .header("X-Api-Key", KEY);
        try (Response response = tunnel.newCall(version.header("Authorization",
                Credentials.basic(connection.getBasicAuthLogin(), connection.getBasicAuthPassword())).build()).execute()) {
            assertEquals(200, response.code());
        }
        try (Response response = tunnel.newCall(version.header("Authorization",
                Credentials.basic(connection.getBasicAuthLogin(), "wrong")).build()).execute()) {
            assertEquals(401, response.code());
        }
    }

    private OkHttpClient trustingTunnel() {
        final HandshakeCertificates trust = new HandshakeCertificates.Builder()
                .addTrustedCertificate(Certificates.decodeCertificatePem(server.getTunnelCertificatePem())).build();
        return new OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build();
    }
}
