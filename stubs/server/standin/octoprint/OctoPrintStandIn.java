/*
 * Plays OctoPrint's part with no printer, slicer or host behind it. Each G-code line is logged and
 * read only for heater targets, tool choice, homing and moves. The printer's state is moved on to
 * the current time before each API request and on each one-second tick. Where OctoPrint would hand
 * work to something outside itself (system commands, file analysis, slicing), this class only
 * counts, skips or times it, as the comments at those steps say.
 */
package standin.octoprint;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for an OctoPrint server (the app's printer server; none can be had here), for runs and
 * tests on this machine. It listens on loopback (127.0.0.1) on the port given as a setting, serves
 * OkHttp's MockWebServer with a dispatcher of its own, and keeps everything in memory (see
 * PrinterState): the REST paths under api/ answer from what was sent before, each request needs
 * the API key given at start in X-Api-Key (a wrong or missing key gets 403, as OctoPrint answers),
 * and the push socket /sockjs/websocket sends "connected", then, once authenticated with a session
 * from api/login, the current state each second, the events as they happen and the plugins' state
 * messages (at connection and on each change). A print with the timelapse configuration on leaves
 * a timelapse rendered from the webcam's frames (Timelapses); the slicing API's one slicer and the
 * G-code its slice command writes are Slicing's. Under /firestore/
 * it also keeps the documents of the Cloud Firestore stand-in (stubs/com/google/firebase/firestore),
 * under /cults/api/v1/ the creations of the 3D-model site's stand-in (CultsCatalogue), and under
 * /octoeverywhere/ and /tsd/ the remote-access services with their tunnel endpoint (RemoteAccess).
 *
 * Start: see README.md, section "Stand-ins".
 */
public final class OctoPrintStandIn implements AutoCloseable {

    private final String mApiKey;

    private final MockWebServer mServer = new MockWebServer();

    /** Read at start: MockWebServer's getPort() waits for its shutdown(), which waits for the requests being answered. */
    private volatile int mPort;

    private final PrinterState mState = new PrinterState();

    private final Set<String> mSessions = ConcurrentHashMap.newKeySet();

    private final List<WebSocket> mSockets = new CopyOnWriteArrayList<>();

    private final Set<WebSocket> mAuthenticated = ConcurrentHashMap.newKeySet();

    private final Map<String, String> mDocuments = new ConcurrentHashMap<>();

    private final CultsCatalogue mCults = new CultsCatalogue();

    private final RemoteAccess mRemote;

    /** Frames of one webcam stream answer (a client asks again for more). */
    private static final int STREAM_FRAMES = 50;

    private int mFrames;

    private final Timelapses mTimelapses = new Timelapses();

    private final Slicing mSlicing = new Slicing();

    private final ScheduledExecutorService mTicker = Executors.newSingleThreadScheduledExecutor(r -> {
        final Thread thread = new Thread(r, "octoprint-standin-push");
        thread.setDaemon(true);
        return thread;
    });

    public OctoPrintStandIn(final String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("an API key is needed");
        }
        mApiKey = apiKey;
        final Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(final RecordedRequest request) {
                try {
                    return handle(request);
                } catch (final RuntimeException e) {
                    return json(500, error(e.toString()));
                }
            }
        };
        mServer.setDispatcher(dispatcher);
        mRemote = new RemoteAccess(dispatcher);
    }

    /** Listens on 127.0.0.1 at the port (0 takes a free one). */
    public void start(final int port) throws IOException {
        mServer.start(InetAddress.getByName("127.0.0.1"), port);
        mPort = mServer.getPort();
        mRemote.start();
        mTicker.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    public int getPort() {
        return mPort;
    }

    /** The server's address, e.g. http://127.0.0.1:5000 */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** How many push-socket clients are authenticated now (each gets the events from then on). */
    public int getPushClients() {
        return mAuthenticated.size();
    }

    /** How many HTTP requests (the push socket's opening among them) reached the server so far. */
    public int getRequestCount() {
        return mServer.getRequestCount();
    }

    /** The remote-access services' tunnel endpoint (HTTPS), e.g. https://127.0.0.1:40123 */
    public String getTunnelUrl() {
        return mRemote.endpointUrl();
    }

    /** The tunnel endpoint's self-signed certificate, PEM. */
    public String getTunnelCertificatePem() {
        return mRemote.certificatePem();
    }

    @Override
    public void close() throws IOException {
        mRemote.close();
        mTicker.shutdownNow();
        for (final WebSocket socket : mSockets) {
            socket.close(1001, "server stopped");
        }
        mServer.shutdown();
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private MockResponse handle(final RecordedRequest request) {
        final HttpUrl url = request.getRequestUrl();
        final String path = url != null ? url.encodedPath() : request.getPath();
        final String method = request.getMethod();
        if (path.equals("/sockjs/websocket")) {
            return new MockResponse().withWebSocketUpgrade(new PushSocket());
        }
        if (path.equals("/cults/api/v1/creations.json")) {
            return cults(method, url, request);
        }
        if (path.startsWith("/octoeverywhere/")) {
            return mRemote.octoEverywhere(method, path.substring("/octoeverywhere/".length()), url, request, mState);
        }
        if (path.startsWith("/tsd/")) {
            return mRemote.tsd(method, path.substring("/tsd/".length()), url);
        }
        if (path.equals("/tunnel/certificate.pem") && method.equals("GET")) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/x-pem-file")
                    .setBody(mRemote.certificatePem());
        }
        if (path.startsWith("/firestore/")) {
            return documents(method, path.substring("/firestore/".length()), request);
        }
        if (path.equals("/webcam/") && method.equals("GET")) {
            synchronized (mState) {
                return webcam(url != null ? url.queryParameter("action") : null);
            }
        }
        if (path.startsWith("/plugin/prusaslicerthumbnails/thumbnail/") && method.equals("GET")) {
            synchronized (mState) {
                final String png = decode(path.substring("/plugin/prusaslicerthumbnails/thumbnail/".length()));
                for (final PrinterState.Entry entry : mState.files.values()) {
                    final byte[] thumbnail = entry.thumbnail();
                    if (thumbnail != null && png.equals(entry.path.replaceAll("\\.[^./]*$", "") + ".png")) {
                        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/png")
                                .setBody(new Buffer().write(thumbnail));
                    }
                }
                return json(404, error("No thumbnail " + png));
            }
        }
        if (path.equals("/") && method.equals("GET")) {
            // the web interface's page, which answers without an API key (the reachability check)
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<!DOCTYPE html><html><head><title>OctoPrint</title></head><body>OctoPrint "
                            + PrinterState.SERVER_VERSION + " (stand-in)</body></html>");
        }
        final boolean login = path.equals("/api/login") && method.equals("POST");
        // Only the X-Api-Key header is read here. OctoPrint also takes the key as an apikey query
        // parameter or an Authorization: Bearer header, and either of those gets 403 from this
        // server.
        if (!login && !mApiKey.equals(request.getHeader("X-Api-Key"))) {
            return json(403, error("Forbidden: invalid or missing API key"));
        }
        synchronized (mState) {
            final long now = System.currentTimeMillis();
            recordTimelapse(now);
            mState.advance(now, this::jobDone);
            if (path.equals("/api/version") && method.equals("GET")) {
                final JsonObject o = new JsonObject();
                o.addProperty("api", PrinterState.API_VERSION);
                o.addProperty("server", PrinterState.SERVER_VERSION);
                o.addProperty("text", "OctoPrint " + PrinterState.SERVER_VERSION);
                return json(200, o);
            }
            if (path.equals("/api/server") && method.equals("GET")) {
                final JsonObject o = new JsonObject();
                o.addProperty("version", PrinterState.SERVER_VERSION);
                o.add("safemode", null);
                return json(200, o);
            }
            if (login) {
                return login(request);
            }
            // Unlike OctoPrint's logout, the session is not dropped from mSessions, so a push
            // socket can still authenticate with it afterwards.
            if (path.equals("/api/logout") && method.equals("POST")) {
                return new MockResponse().setResponseCode(204);
            }
            if (path.equals("/api/connection")) {
                return method.equals("GET") ? json(200, mState.connectionJson()) : connection(body(request));
            }
            if (path.startsWith("/api/printer/")) {
                return printer(method, path.substring("/api/printer/".length()), request, now);
            }
            if (path.equals("/api/printer") && method.equals("GET")) {
                return printerState(url, now);
            }
            if (path.equals("/api/job")) {
                return method.equals("GET") ? json(200, mState.jobJson(now)) : job(body(request), now);
            }
            if (path.equals("/api/files") || path.startsWith("/api/files/")) {
                return files(method, decode(path.substring("/api/files".length())), request, now);
            }
            if (path.startsWith("/downloads/files/local/") && method.equals("GET")) {
                final PrinterState.Entry entry = mState.files.get(decode(path.substring("/downloads/files/local/".length())));
                if (entry == null || entry.folder) {
                    return json(404, error("File not found"));
                }
                return new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/octet-stream")
                        .setBody(new Buffer().write(entry.data));
            }
            if (path.startsWith("/downloads/timelapse/") && method.equals("GET")) {
                final Timelapses.Movie movie = mTimelapses.rendered.get(decode(path.substring("/downloads/timelapse/".length())));
                if (movie == null) {
                    return json(404, error("Timelapse not found"));
                }
                return new MockResponse().setResponseCode(200).setHeader("Content-Type", "video/x-msvideo")
                        .setBody(new Buffer().write(movie.data));
            }
            if (path.equals("/api/settings")) {
                if (method.equals("POST")) {
                    merge(mState.settings, body(request));
                }
                final JsonObject settings = mState.settings.deepCopy();
                final JsonObject api = new JsonObject();
                api.addProperty("key", mApiKey);
                settings.add("api", api);
                return json(200, settings);
            }
            if (path.equals("/api/timelapse") || path.startsWith("/api/timelapse/")) {
                return timelapse(method, path, request);
            }
            if (path.equals("/api/slicing") || path.startsWith("/api/slicing/")) {
                return slicing(method, decode(path.substring("/api/slicing".length())), request);
            }
            if (path.startsWith("/api/system/commands")) {
                return systemCommands(method, path.substring("/api/system/commands".length()));
            }
            // Only GET is served, and only for the one profile _default. OctoPrint also adds,
            // changes and deletes printer profiles under this path, and such requests get 404
            // here.
            if (path.equals("/api/printerprofiles") && method.equals("GET")) {
                final JsonObject profiles = new JsonObject();
                profiles.add("_default", mState.profileJson());
                final JsonObject o = new JsonObject();
                o.add("profiles", profiles);
                return json(200, o);
            }
            if (path.equals("/api/plugin/psucontrol")) {
                return psuControl(method, request);
            }
            if (path.equals("/api/plugin/printoid")) {
                return printoidPlugin(method, request);
            }
            if (path.equals("/api/plugin/octoeverywhere") && method.equals("GET")) {
                return json(200, mRemote.octoEverywherePlugin());
            }
            if (path.equals("/api/plugin/thespaghettidetective") && method.equals("GET")) {
                return json(200, mRemote.tsdPlugin());
            }
            if (path.equals("/api/plugin/automaticshutdown")) {
                return automaticShutdown(method, request);
            }
            if (path.startsWith("/api/plugin/") && SMART_PLUGS.contains(path.substring("/api/plugin/".length()))) {
                return smartPlug(path.substring("/api/plugin/".length()), method, request);
            }
            return json(404, error("Not found: " + method + " " + path));
        }
    }

    private MockResponse login(final RecordedRequest request) {
        final JsonObject body = body(request);
        final boolean passive = body.has("passive");
        if (!passive || !mApiKey.equals(request.getHeader("X-Api-Key"))) {
            // no user accounts are kept here: only the API key opens a session
            return json(403, error("User doesn't exist or password is incorrect"));
        }
        final String session = UUID.randomUUID().toString().replace("-", "");
        mSessions.add(session);
        final JsonObject user = new JsonObject();
        user.addProperty("name", "_api");
        user.addProperty("active", true);
        user.addProperty("admin", true);
        user.addProperty("user", true);
        user.addProperty("session", session);
        user.addProperty("_is_external_client", false);
        final JsonArray groups = new JsonArray();
        groups.add("admins");
        groups.add("users");
        user.add("groups", groups);
        return json(200, user);
    }

    private MockResponse connection(final JsonObject body) {
        final String command = string(body, "command");
        if ("connect".equals(command)) {
            final String port = body.has("port") ? string(body, "port") : PrinterState.PORTS.get(0);
            final int baudrate = body.has("baudrate") ? body.get("baudrate").getAsInt() : PrinterState.BAUDRATES.get(0);
            if (!PrinterState.PORTS.contains(port)) {
                return json(400, error("Invalid port: " + port));
            }
            if (!PrinterState.BAUDRATES.contains(baudrate)) {
                return json(400, error("Invalid baudrate: " + baudrate));
            }
            mState.port = port;
            mState.baudrate = baudrate;
            mState.printerProfile = body.has("printerProfile") ? string(body, "printerProfile") : "_default";
            mState.connectionState = "Operational";
            final JsonObject payload = new JsonObject();
            payload.addProperty("port", port);
            payload.addProperty("baudrate", baudrate);
            event("Connected", payload);
            return new MockResponse().setResponseCode(204);
        }
        if ("disconnect".equals(command)) {
            if (mState.printing) {
                stopJob(false);
            }
            mState.connectionState = "Closed";
            mState.port = null;
            mState.baudrate = null;
            mState.printerProfile = null;
            event("Disconnected", new JsonObject());
            return new MockResponse().setResponseCode(204);
        }
        // fake_ack is accepted but does nothing here, whereas OctoPrint sends a fake
        // acknowledgement down the printer's serial line.
        if ("fake_ack".equals(command)) {
            return new MockResponse().setResponseCode(204);
        }
        return json(400, error("Unknown command: " + command));
    }

    private MockResponse printerState(final HttpUrl url, final long now) {
        if (!mState.isConnected()) {
            return json(409, error("Printer is not operational"));
        }
        final String exclude = url != null && url.queryParameter("exclude") != null ? url.queryParameter("exclude") : "";
        final JsonObject o = new JsonObject();
        if (!exclude.contains("temperature")) {
            final JsonObject temperature = mState.temperatures(now, true);
            if (url != null && "true".equals(url.queryParameter("history"))) {
                // The samples reported, the latest last, at most `limit` of them.
                final List<JsonObject> samples = mState.temperatureHistory;
                final String limit = url.queryParameter("limit");
                final JsonArray history = new JsonArray();
                samples.subList(limit == null ? 0 : Math.max(0, samples.size() - Integer.parseInt(limit)), samples.size()).forEach(history::add);
                temperature.add("history", history);
            }
            o.add("temperature", temperature);
        }
        if (!exclude.contains("sd")) {
            // The SD card is always reported as not ready, here and in GET /api/printer/sd,
            // whereas OctoPrint reports the card state the printer gives.
            final JsonObject sd = new JsonObject();
            sd.addProperty("ready", false);
            o.add("sd", sd);
        }
        if (!exclude.contains("state")) {
            o.add("state", mState.stateJson());
        }
        return json(200, o);
    }

    private MockResponse printer(final String method, final String part, final RecordedRequest request, final long now) {
        if (!mState.isConnected()) {
            return json(409, error("Printer is not operational"));
        }
        if (method.equals("GET")) {
            final JsonObject all = mState.temperatures(now, true);
            switch (part) {
                case "tool": {
                    final JsonObject tools = new JsonObject();
                    for (int i = 0; i < mState.tools.size(); i++) {
                        tools.add("tool" + i, all.get("tool" + i));
                    }
                    return json(200, tools);
                }
                case "bed":
                case "chamber": {
                    final JsonObject o = new JsonObject();
                    o.add(part, all.get(part));
                    return json(200, o);
                }
                case "sd": {
                    final JsonObject sd = new JsonObject();
                    sd.addProperty("ready", false);
                    return json(200, sd);
                }
                default:
                    return json(404, error("Not found"));
            }
        }
        final JsonObject body = body(request);
        final String command = string(body, "command");
        switch (part) {
            case "tool":
                return tool(command, body, now);
            case "bed":
                return heater(mState.bed, command, body, now);
            case "chamber":
                return heater(mState.chamber, command, body, now);
            case "printhead":
                return printhead(command, body);
            case "command": {
                final List<String> commands = new ArrayList<>();
                if (body.has("command")) {
                    commands.add(string(body, "command"));
                }
                if (body.has("commands")) {
                    for (final JsonElement c : body.getAsJsonArray("commands")) {
                        commands.add(c.getAsString());
                    }
                }
                if (commands.isEmpty()) {
                    return json(400, error("No command given"));
                }
                for (final String c : commands) {
                    gcode(c, now);
                }
                return new MockResponse().setResponseCode(204);
            }
            default:
                return json(404, error("Not found"));
        }
    }

    private MockResponse tool(final String command, final JsonObject body, final long now) {
        if ("target".equals(command) || "offset".equals(command)) {
            final JsonObject values = body.getAsJsonObject("target".equals(command) ? "targets" : "offsets");
            if (values == null || values.size() == 0) {
                return json(400, error("No " + command + "s given"));
            }
            for (final Map.Entry<String, JsonElement> e : values.entrySet()) {
                final int index = toolIndex(e.getKey());
                if (index < 0) {
                    return json(400, error("Invalid tool: " + e.getKey()));
                }
            }
            for (final Map.Entry<String, JsonElement> e : values.entrySet()) {
                final PrinterState.Heater heater = mState.tools.get(toolIndex(e.getKey()));
                if ("target".equals(command)) {
                    heater.setTarget(e.getValue().getAsDouble(), now);
                    log("Send: M104 T" + toolIndex(e.getKey()) + " S" + e.getValue().getAsDouble());
                } else {
                    heater.offset = e.getValue().getAsDouble();
                }
            }
            return new MockResponse().setResponseCode(204);
        }
        if ("select".equals(command)) {
            final int index = toolIndex(string(body, "tool"));
            if (index < 0) {
                return json(400, error("Invalid tool: " + string(body, "tool")));
            }
            if (mState.printing) {
                return json(409, error("Printer is currently printing"));
            }
            mState.selectedTool = index;
            log("Send: T" + index);
            return new MockResponse().setResponseCode(204);
        }
        if ("extrude".equals(command)) {
            if (mState.printing) {
                return json(409, error("Printer is currently printing"));
            }
            if (!body.has("amount")) {
                return json(400, error("No amount given"));
            }
            mState.extruded += body.get("amount").getAsDouble();
            log("Send: G1 E" + body.get("amount").getAsDouble());
            return new MockResponse().setResponseCode(204);
        }
        if ("flowrate".equals(command)) {
            mState.flowrate = body.get("factor").getAsInt();
            log("Send: M221 S" + mState.flowrate);
            return new MockResponse().setResponseCode(204);
        }
        return json(400, error("Unknown command: " + command));
    }

    private int toolIndex(final String name) {
        if (name == null || !name.startsWith("tool")) {
            return -1;
        }
        try {
            final int index = Integer.parseInt(name.substring(4));
            return index >= 0 && index < mState.tools.size() ? index : -1;
        } catch (final NumberFormatException e) {
            return -1;
        }
    }

    private MockResponse heater(final PrinterState.Heater heater, final String command, final JsonObject body, final long now) {
        if ("target".equals(command) && body.has("target")) {
            heater.setTarget(body.get("target").getAsDouble(), now);
            log("Send: " + (heater == mState.bed ? "M140" : "M141") + " S" + heater.target);
            return new MockResponse().setResponseCode(204);
        }
        if ("offset".equals(command) && body.has("offset")) {
            heater.offset = body.get("offset").getAsDouble();
            return new MockResponse().setResponseCode(204);
        }
        return json(400, error("Invalid command: " + command));
    }

    private MockResponse printhead(final String command, final JsonObject body) {
        if ("feedrate".equals(command)) {
            mState.feedrate = body.get("factor").getAsInt();
            log("Send: M220 S" + mState.feedrate);
            return new MockResponse().setResponseCode(204);
        }
        if (mState.printing && !mState.paused) {
            return json(409, error("Printer is currently printing"));
        }
        if ("jog".equals(command)) {
            final boolean absolute = body.has("absolute") && body.get("absolute").getAsBoolean();
            final String[] axes = {"x", "y", "z"};
            final StringBuilder g = new StringBuilder("G1");
            for (int i = 0; i < 3; i++) {
                if (body.has(axes[i])) {
                    final double value = body.get(axes[i]).getAsDouble();
                    mState.position[i] = absolute ? value : mState.position[i] + value;
                    g.append(' ').append(axes[i].toUpperCase(Locale.ROOT)).append(value);
                }
            }
            log("Send: " + (absolute ? "G90" : "G91"));
            log("Send: " + g);
            return new MockResponse().setResponseCode(204);
        }
        if ("home".equals(command)) {
            final JsonArray axes = body.getAsJsonArray("axes");
            if (axes == null || axes.size() == 0) {
                return json(400, error("No axes given"));
            }
            final StringBuilder g = new StringBuilder("G28");
            for (final JsonElement axis : axes) {
                final int i = "xyz".indexOf(axis.getAsString().toLowerCase(Locale.ROOT));
                if (i < 0) {
                    return json(400, error("Invalid axis: " + axis.getAsString()));
                }
                mState.position[i] = 0;
                g.append(' ').append(axis.getAsString().toUpperCase(Locale.ROOT)).append('0');
            }
            log("Send: " + g);
            return new MockResponse().setResponseCode(204);
        }
        return json(400, error("Unknown command: " + command));
    }

    private static final Pattern WORD = Pattern.compile("([A-Z])(-?[0-9.]+)");

    /** Carries out a G-code line as far as the state shows it: temperatures, tool, homing, moves. */
    private void gcode(final String line, final long now) {
        log("Send: " + line);
        final String code = line.split(";", 2)[0].trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) {
            return;
        }
        final String head = code.split("\\s+")[0];
        final Matcher words = WORD.matcher(code.substring(head.length()));
        Double s = null;
        Integer t = null;
        final double[] move = new double[3];
        final boolean[] moved = new boolean[3];
        while (words.find()) {
            final char letter = words.group(1).charAt(0);
            final double value = Double.parseDouble(words.group(2));
            if (letter == 'S') {
                s = value;
            } else if (letter == 'T') {
                t = (int) value;
            } else if ("XYZ".indexOf(letter) >= 0) {
                move["XYZ".indexOf(letter)] = value;
                moved["XYZ".indexOf(letter)] = true;
            }
        }
        switch (head) {
            // M109, M190 and M191 only set the target, like M104, M140 and M141, and the line is
            // answered at once. On a real printer these commands wait until the temperature is
            // reached.
            case "M104":
            case "M109": {
                final int index = t != null ? t : mState.selectedTool;
                if (s != null && index >= 0 && index < mState.tools.size()) {
                    mState.tools.get(index).setTarget(s, now);
                }
                break;
            }
            case "M140":
            case "M190":
                if (s != null) {
                    mState.bed.setTarget(s, now);
                }
                break;
            case "M141":
            case "M191":
                if (s != null) {
                    mState.chamber.setTarget(s, now);
                }
                break;
            case "G28":
                for (int i = 0; i < 3; i++) {
                    if (moved[i] || !(moved[0] || moved[1] || moved[2])) {
                        mState.position[i] = 0;
                    }
                }
                break;
            case "G0":
            case "G1":
                for (int i = 0; i < 3; i++) {
                    if (moved[i]) {
                        mState.position[i] = move[i];
                    }
                }
                break;
            default:
                if (head.matches("T[0-9]+")) {
                    final int index = Integer.parseInt(head.substring(1));
                    if (index < mState.tools.size()) {
                        mState.selectedTool = index;
                    }
                }
                break;
        }
        // Every line, whatever its code, gets this ok at once, because no firmware is here to
        // wait, refuse it or report an error.
        log("Recv: ok");
    }

    private MockResponse job(final JsonObject body, final long now) {
        final String command = string(body, "command");
        if (!mState.isConnected()) {
            return json(409, error("Printer is not operational"));
        }
        switch (command == null ? "" : command) {
            case "start":
                if (mState.selected == null) {
                    return json(409, error("No file selected"));
                }
                if (mState.printing) {
                    return json(409, error("Printer is already printing"));
                }
                startJob(now);
                return new MockResponse().setResponseCode(204);
            case "cancel":
                if (!mState.printing) {
                    return json(409, error("Printer is neither printing nor paused"));
                }
                stopJob(true);
                return new MockResponse().setResponseCode(204);
            case "restart":
                if (!mState.paused) {
                    return json(409, error("Printer is not paused"));
                }
                startJob(now);
                return new MockResponse().setResponseCode(204);
            case "pause": {
                if (!mState.printing) {
                    return json(409, error("Printer is neither printing nor paused"));
                }
                final String action = body.has("action") ? string(body, "action") : "toggle";
                final boolean pause = "pause".equals(action) || ("toggle".equals(action) && !mState.paused);
                if (pause && !mState.paused) {
                    mState.paused = true;
                    mState.pausedAt = now;
                    mState.connectionState = "Paused";
                    event("PrintPaused", printPayload(mState.selected));
                } else if (!pause && mState.paused) {
                    mState.paused = false;
                    mState.pausedTotal += now - mState.pausedAt;
                    mState.connectionState = "Printing";
                    event("PrintResumed", printPayload(mState.selected));
                }
                return new MockResponse().setResponseCode(204);
            }
            default:
                return json(400, error("Unknown command: " + command));
        }
    }

    private void startJob(final long now) {
        renderTimelapse(now);
        mState.printing = true;
        mState.paused = false;
        mState.jobStart = now;
        mState.jobEnd = 0;
        mState.pausedTotal = 0;
        mState.connectionState = "Printing";
        mTimelapses.start(mState.timelapseConfig, mState.selected, now, this::shot);
        event("PrintStarted", printPayload(mState.selected));
    }

    private void stopJob(final boolean cancelled) {
        mState.jobEnd = mState.paused ? mState.pausedAt : System.currentTimeMillis();
        mState.printing = false;
        mState.paused = false;
        mState.selected.failure++;
        mState.connectionState = mState.isConnected() ? "Operational" : "Closed";
        event(cancelled ? "PrintCancelled" : "PrintFailed", printPayload(mState.selected));
        renderTimelapse(System.currentTimeMillis());
    }

    private static JsonObject printPayload(final PrinterState.Entry entry) {
        final JsonObject o = new JsonObject();
        if (entry != null) {
            o.addProperty("name", entry.name());
            o.addProperty("path", entry.path);
            o.addProperty("origin", "local");
            o.addProperty("size", entry.data.length);
        }
        return o;
    }

    private MockResponse files(final String method, final String rest, final RecordedRequest request, final long now) {
        final String base = getBaseUrl();
        if (rest.isEmpty() || rest.equals("/") || rest.equals("/local") || rest.equals("/local/")) {
            if (method.equals("GET")) {
                final HttpUrl url = request.getRequestUrl();
                final boolean recursive = url != null && "true".equals(url.queryParameter("recursive"));
                final JsonObject o = new JsonObject();
                o.add("files", mState.children("", base, recursive));
                long used = 0;
                for (final PrinterState.Entry e : mState.files.values()) {
                    used += e.folder ? 0 : e.data.length;
                }
                // The storage is a fixed 8 GiB (8589934592 bytes), and free space is that total
                // minus the files' bytes. OctoPrint reports the figures of its real disk instead.
                final long total = 8L * 1024 * 1024 * 1024;
                o.addProperty("free", total - used);
                o.addProperty("total", total);
                return json(200, o);
            }
            if (method.equals("POST") && !rest.isEmpty() && !rest.equals("/")) {
                return upload("", request, now);
            }
            return json(405, error("Method not allowed"));
        }
        if (!rest.startsWith("/local/")) {
            return json(404, error("Unknown location"));
        }
        final String path = rest.substring("/local/".length());
        final PrinterState.Entry entry = mState.files.get(path);
        switch (method) {
            case "GET":
                return entry == null ? json(404, error("File not found: " + path)) : json(200, mState.fileJson(entry, base));
            case "DELETE": {
                if (entry == null) {
                    return json(404, error("File not found: " + path));
                }
                if (mState.printing && mState.selected != null
                        && (mState.selected == entry || mState.selected.path.startsWith(path + "/"))) {
                    return json(409, error("Trying to delete a file that is currently being printed"));
                }
                mState.files.keySet().removeIf(p -> p.equals(path) || p.startsWith(path + "/"));
                fileEvent(false, entry);
                if (mState.selected != null && !mState.files.containsKey(mState.selected.path)) {
                    mState.selected = null;
                    event("FileDeselected", new JsonObject());
                }
                updatedFiles();
                return new MockResponse().setResponseCode(204);
            }
            case "POST":
                if (entry != null && entry.folder && Multipart.boundary(request.getHeader("Content-Type")) != null) {
                    return upload(path, request, now);
                }
                if (entry == null) {
                    return json(404, error("File not found: " + path));
                }
                return fileCommand(entry, body(request), now);
            default:
                return json(405, error("Method not allowed"));
        }
    }

    private MockResponse fileCommand(final PrinterState.Entry entry, final JsonObject body, final long now) {
        final String command = string(body, "command");
        if ("select".equals(command)) {
            if (entry.folder || !entry.type().equals("machinecode")) {
                return json(415, error("Cannot select " + entry.path + " for printing"));
            }
            if (mState.printing) {
                return json(409, error("Printer is already printing, cannot select a new file"));
            }
            if (!mState.isConnected()) {
                return json(409, error("Printer is not operational"));
            }
            selectFile(entry, body.has("print") && body.get("print").getAsBoolean(), now);
            return new MockResponse().setResponseCode(204);
        }
        if ("copy".equals(command) || "move".equals(command)) {
            String destination = string(body, "destination");
            if (destination == null) {
                return json(400, error("No destination given"));
            }
            destination = destination.replaceAll("^/+|/+$", "");
            final PrinterState.Entry target = mState.files.get(destination);
            final String newPath = target != null && target.folder
                    ? (destination.isEmpty() ? "" : destination + "/") + entry.name() : destination;
            if (mState.files.containsKey(newPath) || newPath.startsWith(entry.path + "/")) {
                return json(409, error("Destination exists: " + newPath));
            }
            if ("move".equals(command) && mState.printing && mState.selected == entry) {
                return json(409, error("Trying to move a file that is currently being printed"));
            }
            for (final PrinterState.Entry e : new ArrayList<>(mState.files.values())) {
                if (e == entry || e.path.startsWith(entry.path + "/")) {
                    final String moved = newPath + e.path.substring(entry.path.length());
                    mState.files.put(moved, new PrinterState.Entry(moved, e.folder, e.data, e.date));
                    if ("move".equals(command)) {
                        mState.files.remove(e.path);
                        if (mState.selected == e) {
                            mState.selected = mState.files.get(moved);
                        }
                    }
                }
            }
            // as OctoPrint's file manager: a move is told as removed, added, then moved
            final PrinterState.Entry added = mState.files.get(newPath);
            if ("move".equals(command)) {
                fileEvent(false, entry);
            }
            fileEvent(true, added);
            if ("move".equals(command)) {
                final JsonObject payload = new JsonObject();
                payload.addProperty("storage", "local");
                payload.addProperty("source_path", entry.path);
                payload.addProperty("source_name", entry.name());
                payload.addProperty("destination_path", added.path);
                payload.addProperty("destination_name", added.name());
                if (!entry.folder) {
                    payload.add("source_type", entry.typePath());
                    payload.add("destination_type", added.typePath());
                }
                event(entry.folder ? "FolderMoved" : "FileMoved", payload);
            }
            updatedFiles();
            return json(201, mState.fileJson(added, getBaseUrl()));
        }
        if ("slice".equals(command)) {
            return slice(entry, body);
        }
        // analyse is acknowledged but starts no analysis, so no analysis events or results follow.
        // OctoPrint queues the file for metadata analysis.
        if ("analyse".equals(command)) {
            return new MockResponse().setResponseCode(204);
        }
        return json(400, error("Unknown command: " + command));
    }

    /**
     * The slice command, as OctoPrint's files API takes it: 202 at once, then the slicing's events
     * (SlicingStarted, its progress), the G-code file added to the model's folder (FileAdded,
     * UpdatedFiles), SlicingDone, and the file selected or printed if asked.
     */
    private MockResponse slice(final PrinterState.Entry model, final JsonObject body) {
        if (body.has("slicer") && !Slicing.SLICER.equals(string(body, "slicer"))) {
            return json(404, error("Unknown slicer"));
        }
        if (!model.type().equals("model")) {
            return json(415, error("Cannot slice file, not a model file"));
        }
        final String gcode = body.has("gcode") && !string(body, "gcode").isEmpty() ? string(body, "gcode")
                : model.name().replaceAll("\\.[^.]*$", "") + ".gcode";
        final String folder = model.path.substring(0, model.path.length() - model.name().length());
        final String path = folder + gcode;
        if (mState.printing && mState.selected != null && mState.selected.path.equals(path)) {
            return json(409, error("Trying to slice into file that is currently being printed"));
        }
        final String profile = body.has("profile") && !string(body, "profile").isEmpty() ? string(body, "profile") : mSlicing.defaultProfile;
        if (!mSlicing.profiles.containsKey(profile)) {
            return json(404, error("Unknown profile"));
        }
        final boolean print = body.has("print") && body.get("print").getAsBoolean();
        final boolean select = print || body.has("select") && body.get("select").getAsBoolean();
        if (select && !mState.isConnected()) {
            return json(409, error("Printer is not operational, cannot directly select for printing"));
        }
        final JsonObject volume = mState.profileJson().getAsJsonObject("volume");
        final byte[] data = mSlicing.gcode(model, profile, volume.get("width").getAsDouble(), volume.get("depth").getAsDouble());
        final long started = System.currentTimeMillis();
        final JsonObject payload = new JsonObject();
        payload.addProperty("stl", model.path);
        payload.addProperty("stl_location", "local");
        payload.addProperty("gcode", path);
        payload.addProperty("gcode_location", "local");
        final JsonObject progress = new JsonObject();
        progress.addProperty("slicer", Slicing.SLICER);
        progress.addProperty("source_location", "local");
        progress.addProperty("source_path", model.path);
        progress.addProperty("dest_location", "local");
        progress.addProperty("dest_path", path);
        // The G-code is already written before the 202 goes out, and only the events are timed.
        // SlicingStarted with 50% comes after 200 ms, then 100%, the new file and SlicingDone
        // after 700 ms, whatever the model's size. A real slicer reports its progress in many
        // steps as it goes.
        mTicker.schedule(() -> {
            synchronized (mState) {
                final JsonObject startedPayload = payload.deepCopy();
                startedPayload.addProperty("progressAvailable", true);
                event("SlicingStarted", startedPayload);
                slicingProgress(progress, 50);
            }
        }, 200, TimeUnit.MILLISECONDS);
        mTicker.schedule(() -> {
            synchronized (mState) {
                final long now = System.currentTimeMillis();
                slicingProgress(progress, 100);
                final PrinterState.Entry entry = new PrinterState.Entry(path, false, data, now / 1000);
                mState.files.put(path, entry);
                fileEvent(true, entry);
                updatedFiles();
                payload.addProperty("time", (now - started) / 1000.0);
                event("SlicingDone", payload);
                if (select && mState.isConnected() && !mState.printing) {
                    selectFile(entry, print, now);
                }
            }
        }, 700, TimeUnit.MILLISECONDS);
        final JsonObject o = new JsonObject();
        o.addProperty("name", gcode);
        o.addProperty("path", path);
        o.addProperty("display", gcode);
        o.addProperty("origin", "local");
        final JsonObject refs = new JsonObject();
        refs.addProperty("resource", getBaseUrl() + "/api/files/local/" + path);
        refs.addProperty("download", getBaseUrl() + "/downloads/files/local/" + path);
        o.add("refs", refs);
        return json(202, o).setHeader("Location", getBaseUrl() + "/api/files/local/" + path);
    }

    /** The file selected for printing (FileSelected), its job's times cleared, and printed if asked. */
    private void selectFile(final PrinterState.Entry entry, final boolean print, final long now) {
        mState.selected = entry;
        mState.jobStart = 0;
        mState.jobEnd = 0;
        event("FileSelected", printPayload(entry));
        if (print) {
            startJob(now);
        }
    }

    /** The slicing's progress message on the push socket. */
    private void slicingProgress(final JsonObject progress, final int percent) {
        progress.addProperty("progress", percent);
        final JsonObject message = new JsonObject();
        message.add("slicingProgress", progress);
        final String text = message.toString();
        broadcast(text);
    }

    /** The slicing API: the slicer, its profiles, each profile read, put, patched or deleted. */
    private MockResponse slicing(final String method, final String rest, final RecordedRequest request) {
        final String base = getBaseUrl();
        if (rest.isEmpty() || rest.equals("/")) {
            return method.equals("GET") ? json(200, mSlicing.slicersJson(base)) : json(405, error("Method not allowed"));
        }
        final String[] parts = rest.substring(1).split("/", 3);
        if (!parts[0].equals(Slicing.SLICER)) {
            return json(404, error("Unknown slicer: " + parts[0]));
        }
        if (parts.length < 2 || !parts[1].equals("profiles")) {
            return json(404, error("Not found"));
        }
        if (parts.length == 2) {
            return method.equals("GET") ? json(200, mSlicing.profilesJson(base)) : json(405, error("Method not allowed"));
        }
        final String key = parts[2];
        if (!method.equals("PUT") && !mSlicing.profiles.containsKey(key)) {
            return json(404, error("Profile not found: " + key));
        }
        switch (method) {
            case "GET":
                return json(200, mSlicing.profileJson(key, base, true));
            case "PUT": {
                final JsonObject body = body(request);
                mSlicing.put(key, string(body, "displayName"), string(body, "description"),
                        body.has("data") ? body.getAsJsonObject("data") : new JsonObject());
                return json(201, mSlicing.profileJson(key, base, false)).setHeader("Location", base + "/api/slicing/" + Slicing.SLICER + "/profiles/" + key);
            }
            case "PATCH": {
                final JsonObject body = body(request);
                mSlicing.patch(key, body.has("data") ? body.getAsJsonObject("data") : new JsonObject());
                for (final String name : new String[] {"displayName", "description"}) {
                    if (body.has(name)) {
                        mSlicing.profiles.get(key).add(name, body.get(name));
                    }
                }
                if (body.has("default") && body.get("default").getAsBoolean()) {
                    mSlicing.defaultProfile = key;
                }
                return json(200, mSlicing.profileJson(key, base, false));
            }
            case "DELETE":
                mSlicing.profiles.remove(key);
                return new MockResponse().setResponseCode(204);
            default:
                return json(405, error("Method not allowed"));
        }
    }

    private MockResponse upload(final String folder, final RecordedRequest request, final long now) {
        final String boundary = Multipart.boundary(request.getHeader("Content-Type"));
        // as OctoPrint (request.values), a folder may also be asked for in the query
        final HttpUrl query = request.getRequestUrl();
        String folderName = query != null ? query.queryParameter("foldername") : null;
        if (boundary == null && folderName == null) {
            return json(400, error("Expected a multipart upload"));
        }
        String subPath = folder;
        if (query != null && query.queryParameter("path") != null) {
            final String p = query.queryParameter("path").replaceAll("^/+|/+$", "");
            subPath = folder.isEmpty() ? p : p.isEmpty() ? folder : folder + "/" + p;
        }
        Multipart.Part file = null;
        boolean select = false;
        boolean print = false;
        for (final Multipart.Part part : boundary == null ? new ArrayList<Multipart.Part>()
                : Multipart.parse(request.getBody().readByteArray(), boundary)) {
            if ("file".equals(part.name)) {
                file = part;
            } else if ("path".equals(part.name)) {
                final String p = part.text().replaceAll("^/+|/+$", "");
                subPath = folder.isEmpty() ? p : p.isEmpty() ? folder : folder + "/" + p;
            } else if ("foldername".equals(part.name)) {
                folderName = part.text().trim();
            } else if ("select".equals(part.name)) {
                select = "true".equalsIgnoreCase(part.text().trim());
            } else if ("print".equals(part.name)) {
                print = "true".equalsIgnoreCase(part.text().trim());
            }
        }
        if (!subPath.isEmpty() && (mState.files.get(subPath) == null || !mState.files.get(subPath).folder)) {
            return json(404, error("Folder not found: " + subPath));
        }
        final String prefix = subPath.isEmpty() ? "" : subPath + "/";
        if (folderName != null && file == null) {
            if (folderName.isEmpty() || folderName.contains("/")) {
                return json(400, error("Invalid folder name"));
            }
            final String path = prefix + folderName;
            if (mState.files.containsKey(path)) {
                return json(409, error("Folder exists: " + path));
            }
            mState.files.put(path, new PrinterState.Entry(path, true, new byte[0], now / 1000));
            fileEvent(true, mState.files.get(path));
            updatedFiles();
            final JsonObject o = new JsonObject();
            o.addProperty("done", true);
            final JsonObject local = new JsonObject();
            local.add("local", mState.fileJson(mState.files.get(path), getBaseUrl()));
            o.add("folder", local);
            return json(201, o).setHeader("Location", getBaseUrl() + "/api/files/local/" + path);
        }
        if (file == null || file.fileName == null || file.fileName.isEmpty()) {
            return json(400, error("No file to upload and no folder to create"));
        }
        final String name = file.fileName.replace('\\', '/').substring(file.fileName.replace('\\', '/').lastIndexOf('/') + 1);
        final String path = prefix + name;
        final PrinterState.Entry old = mState.files.get(path);
        if (old != null && old.folder) {
            return json(409, error("A folder has that name: " + path));
        }
        if (old != null && mState.printing && mState.selected == old) {
            return json(409, error("Trying to overwrite a file that is currently being printed"));
        }
        final PrinterState.Entry entry = new PrinterState.Entry(path, false, file.data, now / 1000);
        mState.files.put(path, entry);
        final boolean effectiveSelect = (select || print) && entry.type().equals("machinecode")
                && mState.isConnected() && !mState.printing;
        fileEvent(true, entry);
        final JsonObject payload = new JsonObject();
        payload.addProperty("name", name);
        payload.addProperty("path", path);
        payload.addProperty("target", "local");
        payload.addProperty("select", select);
        payload.addProperty("print", print);
        payload.addProperty("effective_select", effectiveSelect);
        payload.addProperty("effective_print", effectiveSelect && print);
        event("Upload", payload);
        updatedFiles();
        if (effectiveSelect) {
            selectFile(entry, print, now);
        }
        final JsonObject o = new JsonObject();
        o.addProperty("done", true);
        final JsonObject files = new JsonObject();
        files.add("local", mState.fileJson(entry, getBaseUrl()));
        o.add("files", files);
        return json(201, o).setHeader("Location", getBaseUrl() + "/api/files/local/" + path);
    }

    private MockResponse timelapse(final String method, final String path, final RecordedRequest request) {
        final HttpUrl url = request.getRequestUrl();
        final boolean unrendered = url != null && "true".equals(url.queryParameter("unrendered"));
        if (path.equals("/api/timelapse")) {
            if (method.equals("POST")) {
                final JsonObject body = body(request);
                for (final Map.Entry<String, JsonElement> e : body.entrySet()) {
                    mState.timelapseConfig.add(e.getKey(), e.getValue());
                }
            }
            return json(200, mTimelapses.json(mState.timelapseConfig, unrendered));
        }
        if (path.startsWith("/api/timelapse/unrendered/")) {
            final String name = decode(path.substring("/api/timelapse/unrendered/".length()));
            // Any method on an unrendered timelapse gets 404 or 409 here, including OctoPrint's
            // render command and DELETE, which OctoPrint carries out.
            if (!name.equals(mTimelapses.recordingName())) {
                return json(404, error("Unrendered timelapse not found: " + name));
            }
            // the only unrendered timelapse here is the one being recorded
            return json(409, error("Timelapse is still being recorded: " + name));
        }
        final String name = decode(path.substring("/api/timelapse/".length()));
        if (!method.equals("DELETE")) {
            return json(405, error("Method not allowed"));
        }
        if (mTimelapses.rendered.remove(name) == null) {
            return json(404, error("Timelapse not found: " + name));
        }
        return json(200, mTimelapses.json(mState.timelapseConfig, unrendered));
    }

    /** What the webcam shows now, as a frame of a timelapse. */
    private byte[] shot() {
        return Webcam.frame(mState.stateText(), mState.position, ++mFrames);
    }

    /** Takes the timelapse frames that are due while a print runs. */
    private void recordTimelapse(final long now) {
        if (mState.printing && !mState.paused) {
            mTimelapses.advance(mState.selected, mState.completion(now), now, this::shot);
        }
    }

    /** Ends the timelapse recording of the print that ended, if any, and renders it. */
    private void renderTimelapse(final long now) {
        final Timelapses.Movie movie = mTimelapses.render(now, this::shot);
        if (movie != null) {
            final JsonObject payload = new JsonObject();
            payload.addProperty("gcode", mTimelapses.gcode());
            payload.addProperty("movie", movie.name);
            payload.addProperty("movie_basename", movie.name);
            payload.addProperty("movie_prefix", movie.name.substring(0, movie.name.length() - Timelapses.EXTENSION.length()));
            event("MovieRendering", payload);
            event("MovieDone", payload);
        }
    }

    /** A print came to its end: PrintDone, its timelapse, and a shutdown to wait for if asked. */
    private void jobDone() {
        event("PrintDone", printPayload(mState.selected));
        renderTimelapse(System.currentTimeMillis());
        if (mState.autoShutdownPending) {
            plugin("automaticshutdown", autoShutdownJson());
        }
    }

    private MockResponse systemCommands(final String method, final String rest) {
        final String[] core = {"shutdown", "reboot", "restart"};
        if (method.equals("GET")) {
            final JsonArray list = new JsonArray();
            for (final String action : core) {
                final JsonObject c = new JsonObject();
                c.addProperty("action", action);
                c.addProperty("name", action.substring(0, 1).toUpperCase(Locale.ROOT) + action.substring(1));
                c.addProperty("source", "core");
                c.addProperty("resource", getBaseUrl() + "/api/system/commands/core/" + action);
                list.add(c);
            }
            if (rest.equals("/core")) {
                return json(200, list);
            }
            // The custom list is always empty, whereas OctoPrint lists the custom system commands
            // set in its configuration.
            if (rest.equals("/custom")) {
                return json(200, new JsonArray());
            }
            final JsonObject o = new JsonObject();
            o.add("core", list);
            o.add("custom", new JsonArray());
            return json(200, o);
        }
        if (method.equals("POST") && rest.startsWith("/core/")) {
            final String action = rest.substring("/core/".length());
            if (!java.util.Arrays.asList(core).contains(action)) {
                return json(404, error("Command not found: " + action));
            }
            // The command is only counted. The host is neither shut down nor rebooted, and this
            // server keeps answering, whereas OctoPrint runs the configured system command.
            mState.systemCommandsRun.merge(action, 1, Integer::sum);
            // the printer connection does not survive a restart, reboot or shutdown
            mState.connectionState = "Closed";
            mState.printing = false;
            mState.paused = false;
            return new MockResponse().setResponseCode(204);
        }
        return json(404, error("Command not found"));
    }

    /** The webcam (no API key needed, as with OctoPrint's own streamer): a snapshot or a stream of frames. */
    private MockResponse webcam(final String action) {
        if ("snapshot".equals(action)) {
            return new MockResponse().setResponseCode(200).setHeader("Content-Type", "image/jpeg")
                    .setBody(new Buffer().write(Webcam.frame(mState.stateText(), mState.position, ++mFrames)));
        }
        if ("stream".equals(action)) {
            final byte[][] frames = new byte[STREAM_FRAMES][];
            for (int i = 0; i < frames.length; i++) {
                frames[i] = Webcam.frame(mState.stateText(), mState.position, ++mFrames);
            }
            final byte[] body = Webcam.stream(frames);
            // about five frames a second
            return new MockResponse().setResponseCode(200)
                    .setHeader("Content-Type", "multipart/x-mixed-replace;boundary=" + Webcam.BOUNDARY)
                    .setBody(new Buffer().write(body))
                    .throttleBody(Math.max(1, body.length / STREAM_FRAMES), 200, TimeUnit.MILLISECONDS);
        }
        return json(404, error("Unknown webcam action: " + action));
    }

    /** The smart-plug plugins, each installed once its settings (plugins.NAME.arrSmartplugs) are there. */
    private static final List<String> SMART_PLUGS = java.util.Arrays.asList("tplinksmartplug", "tasmota", "tuyasmartplug", "wemoswitch");

    private MockResponse smartPlug(final String plugin, final String method, final RecordedRequest request) {
        final JsonObject plugins = mState.settings.getAsJsonObject("plugins");
        final JsonObject settings = plugins != null && plugins.has(plugin) ? plugins.getAsJsonObject(plugin) : null;
        if (settings == null) {
            return json(404, error("Plugin not installed: " + plugin));
        }
        if (!method.equals("POST")) {
            return json(405, error("Method not allowed"));
        }
        final JsonObject body = body(request);
        final String command = string(body, "command");
        // tuya names its plugs by label, the others by address (tasmota with an index too)
        final String key = plugin.equals("tuyasmartplug") ? "label" : "ip";
        final String id = string(body, key);
        JsonObject plug = null;
        if (settings.has("arrSmartplugs") && id != null) {
            for (final JsonElement e : settings.getAsJsonArray("arrSmartplugs")) {
                if (e.isJsonObject() && id.equals(string(e.getAsJsonObject(), key))
                        && (!plugin.equals("tasmota") || !body.has("idx")
                        || string(body, "idx").equals(string(e.getAsJsonObject(), "idx")))) {
                    plug = e.getAsJsonObject();
                }
            }
        }
        final JsonObject answer = new JsonObject();
        answer.addProperty(key, id);
        if (body.has("idx")) {
            answer.add("idx", body.get("idx"));
        }
        if (plug == null) {
            // as the plugins answer for a plug they can't reach
            answer.addProperty("currentState", "unknown");
            return json(200, answer);
        }
        switch (command == null ? "" : command) {
            case "turnOn":
                plug.addProperty("currentState", "on");
                break;
            case "turnOff":
                plug.addProperty("currentState", "off");
                break;
            case "checkStatus":
                break;
            default:
                return json(400, error("Unknown command: " + command));
        }
        answer.addProperty("currentState", plug.has("currentState") ? string(plug, "currentState") : "off");
        // as the plugins do after each command on a plug they reach
        plugin(plugin, plugState(plugin, plug));
        return json(200, answer);
    }

    /** A plug's state as its plugin pushes it: its address (tuya: its label, tasmota: with its index). */
    private static JsonObject plugState(final String plugin, final JsonObject plug) {
        final String key = plugin.equals("tuyasmartplug") ? "label" : "ip";
        final JsonObject o = new JsonObject();
        o.addProperty(key, string(plug, key));
        if (plugin.equals("tasmota")) {
            o.addProperty("idx", string(plug, "idx"));
        }
        o.addProperty("currentState", plug.has("currentState") ? string(plug, "currentState") : "off");
        return o;
    }

    /**
     * The app's own server plugin: the devices' push tokens, the layers and G-code commands to be
     * told about, and the notification options, each kept as sent.
     */
    private MockResponse printoidPlugin(final String method, final RecordedRequest request) {
        if (!method.equals("POST")) {
            return json(405, error("Method not allowed"));
        }
        final JsonObject body = body(request);
        final String command = string(body, "command");
        final JsonObject options = mState.settings.getAsJsonObject("plugins").getAsJsonObject("printoid");
        switch (command == null ? "" : command) {
            case "updateToken": {
                final String newToken = string(body, "newToken");
                if (newToken == null || newToken.isEmpty()) {
                    return json(400, error("No token given"));
                }
                final String oldToken = string(body, "oldToken");
                if (oldToken != null) {
                    mState.pushTokens.remove(oldToken);
                }
                final JsonObject device = new JsonObject();
                device.addProperty("deviceName", string(body, "deviceName"));
                device.addProperty("printerName", string(body, "printerName"));
                device.addProperty("printerID", string(body, "printerID"));
                mState.pushTokens.put(newToken, device);
                return new MockResponse().setResponseCode(204);
            }
            case "addLayer":
            case "removeLayer":
            case "addGcodeCommand":
            case "removeGcodeCommand": {
                final boolean layer = command.endsWith("Layer");
                final String value = string(body, layer ? "layer" : "gcodeCommand");
                if (value == null || value.trim().isEmpty()) {
                    return json(400, error("Nothing given to " + command));
                }
                final List<String> list = layer ? mState.layers : mState.gcodeCommands;
                if (command.startsWith("add")) {
                    if (!list.contains(value.trim())) {
                        list.add(value.trim());
                    }
                } else {
                    list.remove(value.trim());
                }
                return new MockResponse().setResponseCode(204);
            }
            case "clearLayers":
                mState.layers.clear();
                return new MockResponse().setResponseCode(204);
            case "clearGcodeCommands":
                mState.gcodeCommands.clear();
                return new MockResponse().setResponseCode(204);
            case "getLayers": {
                final JsonObject o = new JsonObject();
                final JsonArray layers = new JsonArray();
                mState.layers.forEach(layers::add);
                o.add("layers", layers);
                return json(200, o);
            }
            case "getGcodeCommands": {
                final JsonObject o = new JsonObject();
                final JsonArray commands = new JsonArray();
                mState.gcodeCommands.forEach(commands::add);
                o.add("gcode_commands", commands);
                return json(200, o);
            }
            case "snooze":
            case "soundOption":
            case "progressMode":
            case "headTemperature":
            case "bedTemperature":
            case "bedWarmDuration":
            case "printerPausedDuration":
            case "socTemperatureThreshold":
            case "thermalProtection": {
                final JsonObject values = body.deepCopy();
                values.remove("command");
                options.add(command, values);
                return new MockResponse().setResponseCode(204);
            }
            default:
                return json(400, error("Unknown command: " + command));
        }
    }

    private MockResponse automaticShutdown(final String method, final RecordedRequest request) {
        if (method.equals("POST")) {
            final String command = string(body(request), "command");
            switch (command == null ? "" : command) {
                case "enable":
                    mState.autoShutdown = true;
                    break;
                case "disable":
                    mState.autoShutdown = false;
                    break;
                case "abort":
                    mState.autoShutdownPending = false;
                    break;
                default:
                    return json(400, error("Unknown command: " + command));
            }
            // as the plugin does after each command
            plugin("automaticshutdown", autoShutdownJson());
        }
        return json(200, autoShutdownJson());
    }

    private JsonObject autoShutdownJson() {
        final JsonObject o = new JsonObject();
        o.addProperty("automaticShutdownEnabled", mState.autoShutdown);
        o.addProperty("type", "timeout");
        o.addProperty("timeout_value", mState.autoShutdownPending ? 300 : -1);
        return o;
    }

    private JsonObject psuJson() {
        final JsonObject o = new JsonObject();
        o.addProperty("isPSUOn", mState.psuOn);
        return o;
    }

    private MockResponse psuControl(final String method, final RecordedRequest request) {
        if (method.equals("GET")) {
            return json(200, psuJson());
        }
        final String command = string(body(request), "command");
        final boolean was = mState.psuOn;
        switch (command == null ? "" : command) {
            case "turnPSUOn":
                mState.psuOn = true;
                break;
            case "turnPSUOff":
                mState.psuOn = false;
                break;
            case "togglePSU":
                mState.psuOn = !mState.psuOn;
                break;
            case "getPSUState":
                return json(200, psuJson());
            default:
                return json(400, error("Unknown command: " + command));
        }
        // as the plugin does whenever the power supply's state changes
        if (mState.psuOn != was) {
            plugin("psucontrol", psuJson());
        }
        return new MockResponse().setResponseCode(204);
    }

    private MockResponse cults(final String method, final HttpUrl url, final RecordedRequest request) {
        final String auth = request.getHeader("Authorization");
        // Any Basic credentials are let through, because only the scheme is checked and the user
        // and password are never compared with anything.
        if (auth == null || !auth.startsWith("Basic ")) {
            return json(401, error("Basic authentication needed"));
        }
        if (method.equals("POST")) {
            try {
                return json(201, mCults.add(request.getBody().readUtf8()));
            } catch (final RuntimeException e) {
                return json(400, error(e.getMessage()));
            }
        }
        if (!method.equals("GET") || url == null) {
            return json(405, error("Method not allowed"));
        }
        final int offset = url.queryParameter("offset") != null ? Integer.parseInt(url.queryParameter("offset")) : 0;
        final int limit = url.queryParameter("limit") != null ? Integer.parseInt(url.queryParameter("limit")) : 20;
        return json(200, mCults.search(url.queryParameter("sort"), url.queryParameter("direction"),
                url.queryParameter("selected"), offset, limit));
    }

    private MockResponse documents(final String method, final String key, final RecordedRequest request) {
        final String id = decode(key);
        switch (method) {
            case "GET": {
                final String document = mDocuments.get(id);
                return document == null ? json(404, error("No document " + id))
                        : new MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(document);
            }
            case "PUT": {
                final String body = request.getBody().readUtf8();
                JsonParser.parseString(body).getAsJsonObject();
                mDocuments.put(id, body);
                return new MockResponse().setResponseCode(204);
            }
            case "DELETE":
                mDocuments.remove(id);
                return new MockResponse().setResponseCode(204);
            default:
                return json(405, error("Method not allowed"));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Push socket

    private final class PushSocket extends WebSocketListener {

        @Override
        public void onOpen(final WebSocket webSocket, final Response response) {
            mSockets.add(webSocket);
            final JsonObject connected = new JsonObject();
            connected.addProperty("version", PrinterState.SERVER_VERSION);
            connected.addProperty("display_version", PrinterState.SERVER_VERSION);
            connected.addProperty("apikey", (String) null);
            connected.addProperty("branch", "master");
            connected.addProperty("safe_mode", false);
            connected.addProperty("instance_id", Integer.toHexString(System.identityHashCode(OctoPrintStandIn.this)));
            final JsonObject message = new JsonObject();
            message.add("connected", connected);
            webSocket.send(message.toString());
        }

        @Override
        public void onMessage(final WebSocket webSocket, final String text) {
            final JsonObject message;
            try {
                message = JsonParser.parseString(text).getAsJsonObject();
            } catch (final RuntimeException e) {
                return;
            }
            // Only auth is read. OctoPrint's throttle message and any other message are ignored,
            // so authenticated clients keep getting one current message per tick.
            if (message.has("auth")) {
                final String auth = message.get("auth").getAsString();
                // A bare session with no "user:" part is accepted too, and the user part is never
                // checked against the session. OctoPrint splits the value into user and session
                // and looks the user up.
                final String session = auth.contains(":") ? auth.substring(auth.indexOf(':') + 1) : auth;
                if (mSessions.contains(session)) {
                    mAuthenticated.add(webSocket);
                    final JsonObject reauth = new JsonObject();
                    final JsonObject payload = new JsonObject();
                    payload.addProperty("type", "ClientAuthed");
                    final JsonObject user = new JsonObject();
                    user.addProperty("username", auth.contains(":") ? auth.substring(0, auth.indexOf(':')) : "_api");
                    payload.add("payload", user);
                    reauth.add("event", payload);
                    webSocket.send(reauth.toString());
                    webSocket.send(current(true).toString());
                    for (final String state : pluginStates()) {
                        webSocket.send(state);
                    }
                } else {
                    webSocket.close(4001, "authentication failed");
                }
            }
        }

        @Override
        public void onClosing(final WebSocket webSocket, final int code, final String reason) {
            webSocket.close(code, reason);
            forget(webSocket);
        }

        @Override
        public void onClosed(final WebSocket webSocket, final int code, final String reason) {
            forget(webSocket);
        }

        @Override
        public void onFailure(final WebSocket webSocket, final Throwable t, final Response response) {
            forget(webSocket);
        }

        private void forget(final WebSocket webSocket) {
            mSockets.remove(webSocket);
            mAuthenticated.remove(webSocket);
        }
    }

    /** The "current" (or, first, "history") message: state, job, progress, temperatures, new log lines. */
    private JsonObject current(final boolean history) {
        synchronized (mState) {
            final long now = System.currentTimeMillis();
            final JsonObject job = mState.jobJson(now);
            final JsonObject data = new JsonObject();
            data.add("state", mState.stateJson());
            data.add("job", job.get("job"));
            data.add("progress", job.get("progress"));
            data.addProperty("currentZ", mState.position[2]);
            data.add("offsets", new JsonObject());
            final JsonArray temps = new JsonArray();
            if (mState.isConnected()) {
                final JsonObject sample = mState.temperatures(now, false);
                sample.addProperty("time", now / 1000);
                temps.add(sample);
                mState.temperatureHistory.add(sample);
                if (mState.temperatureHistory.size() > 1800) {
                    mState.temperatureHistory.remove(0);
                }
            }
            data.add("temps", temps);
            final JsonArray logs = new JsonArray();
            for (final String line : mState.log) {
                logs.add(line);
            }
            mState.log.clear();
            data.add("logs", logs);
            data.add("messages", new JsonArray());
            data.addProperty("serverTime", now / 1000.0);
            final JsonObject message = new JsonObject();
            message.add(history ? "history" : "current", data);
            return message;
        }
    }

    private void tick() {
        try {
            synchronized (mState) {
                recordTimelapse(System.currentTimeMillis());
                mState.advance(System.currentTimeMillis(), this::jobDone);
            }
            if (mAuthenticated.isEmpty()) {
                return;
            }
            final String text = current(false).toString();
            broadcast(text);
        } catch (final RuntimeException e) {
            // keep the ticker alive: the next tick tries again
        }
    }

    /** A plugin's message, as OctoPrint's plugin manager sends it on the socket. */
    private static String pluginMessage(final String plugin, final JsonObject data) {
        final JsonObject inner = new JsonObject();
        inner.addProperty("plugin", plugin);
        inner.add("data", data);
        final JsonObject message = new JsonObject();
        message.add("plugin", inner);
        return message.toString();
    }

    private void plugin(final String plugin, final JsonObject data) {
        final String text = pluginMessage(plugin, data);
        broadcast(text);
    }

    /**
     * What the installed plugins push to a client that connects: the power supply, automatic
     * shutdown, and each plug set in a smart-plug plugin's settings.
     */
    private List<String> pluginStates() {
        synchronized (mState) {
            final List<String> messages = new ArrayList<>();
            final JsonObject plugins = mState.settings.getAsJsonObject("plugins");
            if (plugins.has("psucontrol")) {
                messages.add(pluginMessage("psucontrol", psuJson()));
            }
            if (plugins.has("automaticshutdown")) {
                messages.add(pluginMessage("automaticshutdown", autoShutdownJson()));
            }
            for (final String plugin : SMART_PLUGS) {
                final JsonElement settings = plugins.get(plugin);
                final JsonElement plugs = settings != null && settings.isJsonObject()
                        ? settings.getAsJsonObject().get("arrSmartplugs") : null;
                if (plugs != null && plugs.isJsonArray()) {
                    for (final JsonElement plug : plugs.getAsJsonArray()) {
                        if (plug.isJsonObject()) {
                            messages.add(pluginMessage(plugin, plugState(plugin, plug.getAsJsonObject())));
                        }
                    }
                }
            }
            return messages;
        }
    }

    /** A message to every client logged in on the push socket. */
    private void broadcast(final String text) {
        for (final WebSocket socket : mAuthenticated) {
            socket.send(text);
        }
    }

    private void event(final String type, final JsonObject payload) {
        final JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.add("payload", payload);
        final JsonObject message = new JsonObject();
        message.add("event", event);
        final String text = message.toString();
        broadcast(text);
    }

    /**
     * FileAdded or FileRemoved (with the file's type path) or FolderAdded or FolderRemoved, with the
     * payload OctoPrint's file manager gives them.
     */
    private void fileEvent(final boolean added, final PrinterState.Entry entry) {
        final JsonObject payload = new JsonObject();
        payload.addProperty("storage", "local");
        payload.addProperty("path", entry.path);
        payload.addProperty("name", entry.name());
        if (!entry.folder) {
            payload.add("type", entry.typePath());
        }
        event((entry.folder ? "Folder" : "File") + (added ? "Added" : "Removed"), payload);
    }

    /** The event that tells the clients to read the file list again. */
    private void updatedFiles() {
        final JsonObject payload = new JsonObject();
        payload.addProperty("type", "printables");
        event("UpdatedFiles", payload);
    }

    private void log(final String line) {
        if (mState.log.size() > 500) {
            mState.log.remove(0);
        }
        mState.log.add(line);
    }

    // ---------------------------------------------------------------------------------------------
    // helpers

    private static JsonObject body(final RecordedRequest request) {
        final String text = request.getBody().readUtf8();
        if (text.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            final JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (final RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(final JsonObject o, final String key) {
        final JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() ? e.getAsString() : null;
    }

    private static void merge(final JsonObject into, final JsonObject from) {
        for (final Map.Entry<String, JsonElement> e : from.entrySet()) {
            final JsonElement old = into.get(e.getKey());
            if (old != null && old.isJsonObject() && e.getValue().isJsonObject()) {
                merge(old.getAsJsonObject(), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue());
            }
        }
    }

    private static String decode(final String path) {
        try {
            return URLDecoder.decode(path.replace("+", "%2B"), "UTF-8");
        } catch (final java.io.UnsupportedEncodingException e) {
            return path;
        }
    }

    private static JsonObject error(final String message) {
        final JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private static MockResponse json(final int code, final JsonElement body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }

    /**
     * Starts the stand-in: --port N (5000 unless given; 0 takes a free one) and --api-key KEY (or the
     * system properties octoprint.port / octoprint.apikey). Runs until stopped.
     */
    public static void main(final String[] args) throws Exception {
        int port = Integer.getInteger("octoprint.port", 5000);
        String key = System.getProperty("octoprint.apikey");
        for (final Iterator<String> it = java.util.Arrays.asList(args).iterator(); it.hasNext(); ) {
            final String arg = it.next();
            if (arg.equals("--port") && it.hasNext()) {
                port = Integer.parseInt(it.next());
            } else if (arg.equals("--api-key") && it.hasNext()) {
                key = it.next();
            } else {
                System.err.println("usage: OctoPrintStandIn [--port N] --api-key KEY");
                System.exit(2);
            }
        }
        if (key == null) {
            System.err.println("usage: OctoPrintStandIn [--port N] --api-key KEY");
            System.exit(2);
        }
        final OctoPrintStandIn server = new OctoPrintStandIn(key);
        server.start(port);
        System.out.println("OctoPrint stand-in listening on " + server.getBaseUrl() + ", remote-access tunnel on "
                + server.getTunnelUrl() + " (Ctrl-C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.close();
            } catch (final IOException ignored) {
                // stopping anyway
            }
        }));
        Thread.currentThread().join();
    }
}
