package standin.octoprint;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Part of the OctoPrint server stand-in process (stubs/server): stand-ins for the two remote-access
 * services that the app connects a printer through from outside its network, OctoEverywhere and The
 * Spaghetti Detective (TSD), each with its one signed-in account that owns this stand-in's printer.
 * <ul>
 * <li>OctoEverywhere (under /octoeverywhere/): the app portal appportal/v1/ (appid and returnUrl
 * needed; printerId, when given, must be this printer's) answers with a redirect to returnUrl that
 * carries a new connection to the printer: id, success, appApiToken, authbasichttpuser,
 * authbasichttppassword, authBearerToken, url, printername, printerLastKnownLocalIp; and
 * api/gadget/GetStatusFromAppConnection (POST {"AppToken"}) answers, for a token the portal gave,
 * the print watcher's status worked out from the printer's state (no print: not watching; while
 * printing, judged by the hot end against its target).</li>
 * <li>TSD (under /tsd/): tunnels/new/ (app and success_redirect_url needed; printer_id, when given,
 * names a tunnel made before) answers with a redirect to success_redirect_url carrying
 * tunnel_endpoint=https://LOGIN:PASSWORD@HOST:PORT.</li>
 * </ul>
 * Each connection's address is this process's tunnel endpoint: an HTTPS listener on 127.0.0.1 with
 * a self-signed certificate (its PEM at /tunnel/certificate.pem on the plain port) that lets through
 * only requests with the basic credentials of a connection made here, and answers them as the
 * OctoPrint stand-in does. OctoPrint's own plugins of the two services answer at
 * api/plugin/octoeverywhere (PluginVersion, PrinterId) and api/plugin/thespaghettidetective.
 */
final class RemoteAccess {

    static final String OCTOEVERYWHERE_PLUGIN_VERSION = "3.5.0";

    /** One connection given out: its service and the basic credentials its tunnel takes. */
    private static final class Tunnel {
        final String service;
        final String id;
        final String login;
        final String password;

        Tunnel(final String service, final String id, final String login, final String password) {
            this.service = service;
            this.id = id;
            this.login = login;
            this.password = password;
        }
    }

    private final SecureRandom mRandom = new SecureRandom();

    /** This printer's id at OctoEverywhere. */
    final String printerId = UUID.randomUUID().toString().replace("-", "").substring(0, 20);

    /** By "login:password". */
    private final Map<String, Tunnel> mTunnels = new ConcurrentHashMap<>();

    /** OctoEverywhere app tokens, to the connection they were given with. */
    private final Map<String, Tunnel> mAppTokens = new ConcurrentHashMap<>();

    /** TSD tunnels by id. */
    private final Map<String, Tunnel> mTsdTunnels = new ConcurrentHashMap<>();

    private final MockWebServer mEndpoint = new MockWebServer();

    private volatile boolean mStarted;

    private final HeldCertificate mCertificate = new HeldCertificate.Builder()
            .commonName("127.0.0.1")
            .addSubjectAlternativeName("127.0.0.1")
            .addSubjectAlternativeName("localhost")
            .build();

    /** Answers the requests that the tunnel lets through (the OctoPrint stand-in's dispatcher). */
    RemoteAccess(final Dispatcher octoPrint) {
        mEndpoint.useHttps(new HandshakeCertificates.Builder().heldCertificate(mCertificate).build().sslSocketFactory(), false);
        mEndpoint.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(final RecordedRequest request) throws InterruptedException {
                if (tunnelOf(request.getHeader("Authorization")) == null) {
                    return new MockResponse().setResponseCode(401).setHeader("WWW-Authenticate", "Basic realm=\"tunnel\"");
                }
                return octoPrint.dispatch(request);
            }
        });
    }

    void start() throws IOException {
        mEndpoint.start(InetAddress.getByName("127.0.0.1"), 0);
        mStarted = true;
    }

    void close() throws IOException {
        mStarted = false;
        mEndpoint.shutdown();
    }

    /** The tunnel endpoint's address, e.g. https://127.0.0.1:40123 */
    String endpointUrl() {
        return "https://127.0.0.1:" + mEndpoint.getPort();
    }

    String certificatePem() {
        return mCertificate.certificatePem();
    }

    private Tunnel tunnelOf(final String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        try {
            return mTunnels.get(new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8));
        } catch (final IllegalArgumentException e) {
            return null;
        }
    }

    private Tunnel newTunnel(final String service, final String id) {
        final Tunnel tunnel = new Tunnel(service, id, service + "-" + secret(6), secret(18));
        mTunnels.put(tunnel.login + ":" + tunnel.password, tunnel);
        return tunnel;
    }

    private String secret(final int bytes) {
        final byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b).replace('-', 'a').replace('_', 'b');
    }

    // ---------------------------------------------------------------------------------------------
    // OctoEverywhere

    /** A request under /octoeverywhere/ (rest: the path after it). */
    MockResponse octoEverywhere(final String method, final String rest, final HttpUrl url, final RecordedRequest request,
                                final PrinterState state) {
        if (rest.equals("appportal/v1/") && method.equals("GET") && url != null) {
            final String appId = url.queryParameter("appid");
            final String returnUrl = url.queryParameter("returnUrl");
            if (appId == null || appId.isEmpty() || returnUrl == null || returnUrl.isEmpty()) {
                return text(400, "appid and returnUrl are needed");
            }
            final String asked = url.queryParameter("printerId");
            final Map<String, String> answer = new LinkedHashMap<>();
            if (asked != null && !asked.isEmpty() && !asked.equals(printerId)) {
                // the account has no such printer
                answer.put("success", "false");
                return redirect(returnUrl, answer);
            }
            final Tunnel tunnel = newTunnel("octoeverywhere", printerId);
            final String appToken = secret(24);
            mAppTokens.put(appToken, tunnel);
            answer.put("id", printerId);
            answer.put("success", "true");
            answer.put("appApiToken", appToken);
            answer.put("authbasichttpuser", tunnel.login);
            answer.put("authbasichttppassword", tunnel.password);
            answer.put("authBearerToken", secret(24));
            answer.put("url", endpointUrl());
            synchronized (state) {
                answer.put("printername", printerName(state));
            }
            answer.put("printerLastKnownLocalIp", "127.0.0.1");
            return redirect(returnUrl, answer);
        }
        if (rest.equals("api/gadget/GetStatusFromAppConnection") && method.equals("POST")) {
            final String token = appToken(request.getBody().readUtf8());
            if (token == null || !mAppTokens.containsKey(token)) {
                final JsonObject o = new JsonObject();
                o.addProperty("Error", "Unknown app token");
                return json(401, o);
            }
            final JsonObject o = new JsonObject();
            synchronized (state) {
                o.add("Result", gadgetStatus(state, System.currentTimeMillis()));
            }
            return json(200, o);
        }
        return text(404, "Not found: " + method + " /octoeverywhere/" + rest);
    }

    private static String appToken(final String body) {
        try {
            final JsonElement token = JsonParser.parseString(body).getAsJsonObject().get("AppToken");
            return token != null && !token.isJsonNull() ? token.getAsString() : null;
        } catch (final RuntimeException e) {
            return null;
        }
    }

    /**
     * The print watcher's status: State 1 printer not connected, 2 connected with no print, 3
     * watching a print, 4 the print paused. While a print runs it judges the active hot end: off
     * (no target) is a failing print (r, 1); below its target by more than 5 degrees, it is still
     * warming up (no colour, 0); else Rating is 10 less one point for each degree off the target,
     * and StatusColor follows it (g from 7, y below).
     */
    static JsonObject gadgetStatus(final PrinterState state, final long now) {
        final JsonObject o = new JsonObject();
        if (!state.isConnected() || !state.printing) {
            o.addProperty("Status", state.isConnected() ? "Not watching: no print running" : "Printer not connected");
            o.add("StatusColor", null);
            o.addProperty("Rating", 0);
            o.addProperty("State", state.isConnected() ? 2 : 1);
            return o;
        }
        final PrinterState.Heater tool = state.tools.get(Math.min(state.selectedTool, state.tools.size() - 1));
        final double actual = tool.actual(now);
        if (tool.target <= 0) {
            o.addProperty("Status", "Print may be failing: the hot end is off");
            o.addProperty("StatusColor", "r");
            o.addProperty("Rating", 1);
        } else if (actual < tool.target - 5) {
            o.addProperty("Status", String.format(Locale.ROOT, "Warming up: hot end at %.0f of %.0f degrees", actual, tool.target));
            o.add("StatusColor", null);
            o.addProperty("Rating", 0);
        } else {
            final int rating = (int) (10 - Math.round(Math.abs(actual - tool.target)));
            o.addProperty("Status", rating >= 7 ? "Looking good" : "Keep an eye on it: hot end off its target");
            o.addProperty("StatusColor", rating >= 7 ? "g" : "y");
            o.addProperty("Rating", rating);
        }
        o.addProperty("State", state.paused ? 4 : 3);
        return o;
    }

    private static String printerName(final PrinterState state) {
        final JsonElement appearance = state.settings.get("appearance");
        if (appearance != null && appearance.isJsonObject()) {
            final JsonElement name = appearance.getAsJsonObject().get("name");
            if (name != null && !name.isJsonNull() && !name.getAsString().isEmpty()) {
                return name.getAsString();
            }
        }
        return "OctoPrint";
    }

    /** api/plugin/octoeverywhere of the OctoPrint stand-in. */
    JsonObject octoEverywherePlugin() {
        final JsonObject o = new JsonObject();
        o.addProperty("PluginVersion", OCTOEVERYWHERE_PLUGIN_VERSION);
        o.addProperty("PrinterId", printerId);
        return o;
    }

    /** api/plugin/thespaghettidetective of the OctoPrint stand-in: available while the tunnel endpoint is up. */
    JsonObject tsdPlugin() {
        final JsonObject o = new JsonObject();
        o.addProperty("isAvailable", mStarted);
        return o;
    }

    // ---------------------------------------------------------------------------------------------
    // The Spaghetti Detective

    /** A request under /tsd/ (rest: the path after it). */
    synchronized MockResponse tsd(final String method, final String rest, final HttpUrl url) {
        if (!rest.equals("tunnels/new/") || !method.equals("GET") || url == null) {
            return text(404, "Not found: " + method + " /tsd/" + rest);
        }
        final String app = url.queryParameter("app");
        final String redirect = url.queryParameter("success_redirect_url");
        if (app == null || app.isEmpty() || redirect == null || redirect.isEmpty()) {
            return text(400, "app and success_redirect_url are needed");
        }
        final String asked = url.queryParameter("printer_id");
        Tunnel tunnel;
        if (asked != null && !asked.isEmpty()) {
            tunnel = mTsdTunnels.get(asked);
            if (tunnel == null) {
                return text(404, "No printer " + asked);
            }
        } else {
            tunnel = newTunnel("tsd", String.valueOf(mTsdTunnels.size() + 1));
            mTsdTunnels.put(tunnel.id, tunnel);
        }
        final Map<String, String> answer = new LinkedHashMap<>();
        answer.put("tunnel_endpoint", "https://" + tunnel.login + ":" + tunnel.password + "@" + endpointUrl().substring("https://".length()));
        return redirect(redirect, answer);
    }

    // ---------------------------------------------------------------------------------------------
    // helpers

    private static MockResponse redirect(final String to, final Map<String, String> query) {
        final StringBuilder location = new StringBuilder(to).append(to.contains("?") ? '&' : '?');
        for (final Map.Entry<String, String> e : query.entrySet()) {
            location.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        location.setLength(location.length() - 1);
        return new MockResponse().setResponseCode(302).setHeader("Location", location.toString());
    }

    private static MockResponse text(final int code, final String message) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "text/plain; charset=utf-8").setBody(message);
    }

    private static MockResponse json(final int code, final JsonObject body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
