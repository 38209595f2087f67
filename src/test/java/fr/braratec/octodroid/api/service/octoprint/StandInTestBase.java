package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import standin.octoprint.OctoPrintStandIn;

/**
 * Starts the OctoPrint stand-in on loopback and points a printer profile at it, built the way the
 * onboarding builds one (address, port and API key set, saved, made the selected profile), with
 * the address stored as the server's working IP as the connector does once it answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

    protected static final String API_KEY = "0123456789ABCDEF0123456789ABCDEF";

    protected OctoPrintStandIn standIn;
    OctoPrintProfile.Profile profile;
    String ip;
    private final OkHttpClient http = new OkHttpClient();
    /** What the push socket sent the test's clients, and the client kept open (stayPushClient). */
    private final BlockingQueue<String> pushed = new LinkedBlockingQueue<>();
    private WebSocket pushClient;

    @Before
    public void startStandInAndBuildProfile() throws Exception {
        standIn = new OctoPrintStandIn(API_KEY);
        standIn.start(0);

        Context context = RuntimeEnvironment.getApplication();
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        OctoPrintProfile.load(context);
        OctoPrintProfile.setServerName("Stand-in");
        OctoPrintProfile.setLanIp("127.0.0.1");
        OctoPrintProfile.setLanPort(standIn.getPort());
        OctoPrintProfile.setApiKey(API_KEY);
        OctoPrintProfile.save(context);
        OctoPrintProfile.updateSelectedProfile(context);
        OctoPrintProfile.load(context);

        profile = OctoPrintProfile.getCurrent();
        ip = profile.getFormattedLanIp();
        Printoid.getServerIp(profile).setIp(ip);
        Printoid.getServerIp(profile).setServerUp(true);
    }

    @After
    public void stopStandIn() throws Exception {
        standIn.close();
    }

    /** Runs the call and waits for its listener, which the services call on the main thread. */
    static boolean completion(Consumer<OnCompletionListener> call) {
        AtomicReference<Boolean> result = new AtomicReference<>();
        call.accept(result::set);
        await(() -> result.get() != null);
        return result.get();
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** What the stand-in reports at an API path (status code under "_code"). */
    protected JsonObject report(String path) throws Exception {
        return call(new Request.Builder().url(standIn.getBaseUrl() + path));
    }

    protected JsonObject post(String path, String json) throws Exception {
        return call(new Request.Builder().url(standIn.getBaseUrl() + path)
                .post(RequestBody.create(json, MediaType.get("application/json"))));
    }

    /** Uploads a G-code file as another client of the server would (a multipart POST), printing it if asked. */
    protected JsonObject upload(String name, String gcode, boolean print) throws Exception {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", name, RequestBody.create(gcode, MediaType.get("application/octet-stream")))
                .addFormDataPart("print", String.valueOf(print)).build();
        return call(new Request.Builder().url(standIn.getBaseUrl() + "/api/files/local").post(body));
    }

    JsonObject call(Request.Builder request) throws Exception {
        try (Response response = http.newCall(request.header("X-Api-Key", API_KEY).build()).execute()) {
            String body = response.body().string();
            JsonObject o = body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            o.addProperty("_code", response.code());
            return o;
        }
    }

    /**
     * The first state message the push socket sends a newly authenticated client, with the log lines
     * since the last look: the stand-in keeps none, it gives them to the clients it has at the time
     * (each second, or in the history of one that authenticates), so those it pushed this client
     * before its history count too.
     */
    JsonObject pushedHistory() throws Exception {
        String session = post("/api/login", "{\"passive\":true}").get("session").getAsString();
        WebSocket socket = pushClient != null ? pushClient : newPushClient();
        socket.send("{\"auth\":\"_api:" + session + "\"}");
        JsonArray logs = new JsonArray();
        try {
            while (true) {
                String text = pushed.poll(10, TimeUnit.SECONDS);
                assertTrue("no history pushed", text != null);
                JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                if (message.has("current")) {
                    logs.addAll(message.getAsJsonObject("current").getAsJsonArray("logs"));
                }
                if (message.has("history")) {
                    JsonObject history = message.getAsJsonObject("history");
                    logs.addAll(history.getAsJsonArray("logs"));
                    history.add("logs", logs);
                    return history;
                }
            }
        } finally {
            if (socket != pushClient) {
                socket.close(1000, null);
            }
        }
    }

    /**
     * Stays a client of the push socket from now on, beside the app's own socket: a look taken only
     * now and then would miss the lines the stand-in pushed to the app's socket alone.
     */
    protected void stayPushClient() throws Exception {
        pushClient = newPushClient();
        pushedHistory();
    }

    private WebSocket newPushClient() {
        return http.newWebSocket(new Request.Builder()
                .url(standIn.getBaseUrl().replace("http", "ws") + "/sockjs/websocket").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                pushed.add(text);
            }
        });
    }

    /** The G-code lines the stand-in sent to the printer since the last look. */
    protected String sentLines() throws Exception {
        return pushedHistory().getAsJsonArray("logs").toString();
    }

    protected void connectPrinter() throws Exception {
        post("/api/connection", "{\"command\":\"connect\"}");
    }
}
