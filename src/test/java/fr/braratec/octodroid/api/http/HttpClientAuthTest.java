package fr.braratec.octodroid.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.braratec.octodroid.api.server.http.client.HttpClient;
import fr.braratec.octodroid.api.server.http.client.HttpsClient;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/** The OctoPrint client's basic authentication and keep-alive rules, against a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientAuthTest {

    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void wrongCredentialsAreRetriedTwiceThenThe401IsReturned() throws Exception {
        // Four 401s are queued, one more than the client should use, so a third retry would still
        // be answered and would show in the request count.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(401));
        }
        // false as the first argument gives a client that is not persistent; "pi" and "secret" are
        // the basic-auth credentials.
        OkHttpClient client = HttpClient.getOkHttpClient(false, true, "pi", "secret");

        try (Response response = client.newCall(new Request.Builder().url(server.url("/api/version")).build()).execute()) {
            assertEquals(401, response.code());
        }

        // 3 is the first request without credentials plus the two retries with them.
        assertEquals(3, server.getRequestCount());
        RecordedRequest first = server.takeRequest();
        // The first attempt goes out without credentials; only the 401 makes the client add them.
        assertNull(first.getHeader("Authorization"));
        // Each request asks the server to close the connection (not persistent).
        assertTrue(first.getHeaders().values("Connection").contains("close"));
        // Credentials.basic builds the "Basic" header value from the user name and password, so
        // each retry must carry exactly that value.
        assertEquals(Credentials.basic("pi", "secret"), server.takeRequest().getHeader("Authorization"));
        assertEquals(Credentials.basic("pi", "secret"), server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void withoutCompleteCredentialsA401IsNotRetried() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        // The empty password makes the credentials incomplete; true as the first argument gives a
        // persistent client.
        OkHttpClient client = HttpClient.getOkHttpClient(true, true, "pi", "");

        try (Response response = client.newCall(new Request.Builder().url(server.url("/api/job")).build()).execute()) {
            assertEquals(401, response.code());
        }
        // Only the one queued 401 was used: there was no retry.
        assertEquals(1, server.getRequestCount());
        // A persistent client does not ask for the connection to be closed.
        assertFalse(server.takeRequest().getHeaders().values("Connection").contains("close"));
    }

    @Test
    public void aSelfSignedServerIsReachedWithItsCertificateFile() throws Exception {
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("{}"));
        // The certificate is written in PEM form to a temporary file, which the client is given by
        // path.
        java.io.File pem = java.io.File.createTempFile("server", ".pem");
        java.nio.file.Files.write(pem.toPath(), certificate.certificatePem().getBytes("UTF-8"));
        OkHttpClient client = HttpsClient.getOkHttpClient(false, false, null, null, pem.getPath(), false,
                "127.0.0.1:" + server.getPort(), null);

        String url = "https://127.0.0.1:" + server.getPort() + "/api/version";
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
        }
    }
}
