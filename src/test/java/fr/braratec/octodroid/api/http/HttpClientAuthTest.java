package fr.braratec.octodroid.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.braratec.octodroid.api.server.http.client.HttpClient;
import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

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
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(401));
        }
        OkHttpClient client = HttpClient.getOkHttpClient(false, true, "pi", "secret");

        try (Response response = client.newCall(new Request.Builder().url(server.url("/api/version")).build()).execute()) {
            assertEquals(401, response.code());
        }

        assertEquals(3, server.getRequestCount());
        RecordedRequest first = server.takeRequest();
        assertNull(first.getHeader("Authorization"));
        // Each request asks the server to close the connection (not persistent).
        assertEquals("close", first.getHeader("Connection"));
        assertEquals(Credentials.basic("pi", "secret"), server.takeRequest().getHeader("Authorization"));
        assertEquals(Credentials.basic("pi", "secret"), server.takeRequest().getHeader("Authorization"));
    }

    @Test
    public void withoutCompleteCredentialsA401IsNotRetried() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));
        OkHttpClient client = HttpClient.getOkHttpClient(true, true, "pi", "");

        try (Response response = client.newCall(new Request.Builder().url(server.url("/api/job")).build()).execute()) {
            assertEquals(401, response.code());
        }
        assertEquals(1, server.getRequestCount());
        // A persistent client keeps the connection open.
        assertNull(server.takeRequest().getHeader("Connection"));
    }
}
