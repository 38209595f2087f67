/*
 * Checks WebSocketCurrentParser against hand-built "current" frames by recording each call it
 * makes on its listener. Each test builds a parser through parser(), feeds it one JSON object,
 * then reads the recorded arguments by position: temperatures, progress and job each have their
 * own parse method and listener callback. The call map is shared by every parser a test makes, so
 * checking for absent keys also proves that no callback ran.
 */
package fr.braratec.octodroid.api.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener;
import fr.braratec.octodroid.api.socket.parser.WebSocketCurrentParser;

/** The "current" frames of /sockjs/websocket turned into the listener's calls. */
@RunWith(RobolectricTestRunner.class)
public class SocketCurrentParserTest {

    /**
     * Keyed by listener method name, so a second call to the same method replaces the first one's
     * arguments. JUnit makes a new test instance for each test, so every test starts with an empty
     * map.
     */
    private final Map<String, Object[]> calls = new HashMap<>();

    private WebSocketCurrentParser parser() {
        // A dynamic proxy sends every listener method to one handler. Returning null suits
        // callbacks that give back nothing.
        WebSocketContentListener listener = (WebSocketContentListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{WebSocketContentListener.class},
                (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    return null;
                });
        return new WebSocketCurrentParser(listener);
    }

    @Test
    public void newestTemperatureEntryIsSentWithMissingPartsAtZero() throws Exception {
        // The second entry is both the last and the latest by time, and the assertions expect its
        // values, not the first entry's 20.0. Its tool1 has a text actual and no target.
        JSONObject current = new JSONObject("{\"temps\":["
                + "{\"time\":10,\"tool0\":{\"actual\":20.0,\"target\":0}},"
                + "{\"time\":1700000000,\"tool0\":{\"actual\":205.5,\"target\":210},"
                + "\"tool1\":{\"actual\":\"bad\"},\"bed\":{\"actual\":59.5,\"target\":60}}]}");

        parser().parseTemperatures(current);

        Object[] args = calls.get("onTemperaturesReceived");
        // The frame's time 1700000000 arrives as 1700000000000, which is a factor of 1000.
        assertEquals(1700000000000L, args[0]);
        float[] actuals = (float[]) args[1];
        float[] targets = (float[]) args[2];
        // Ten slots for tools, even though the frame names only two.
        assertEquals(10, actuals.length);
        assertEquals(205.5f, actuals[0], 0f);
        assertEquals(210f, targets[0], 0f);
        // A tool that does not parse stays at 0 and does not stop the others.
        assertEquals(0f, actuals[1], 0f);
        // The bed's actual and target are arguments 3 and 4, and the chamber's are 5 and 6.
        assertEquals(59.5f, (float) args[3], 0f);
        assertEquals(60f, (float) args[4], 0f);
        // No chamber in the frame.
        assertEquals(0f, (float) args[5], 0f);
        assertEquals(0f, (float) args[6], 0f);
    }

    @Test
    public void emptyOrMissingTempsSendNothing() throws Exception {
        WebSocketCurrentParser parser = parser();
        parser.parseTemperatures(new JSONObject("{\"temps\":[]}"));
        parser.parseTemperatures(new JSONObject("{\"state\":{}}"));
        // Neither the empty array nor the frame without "temps" produces any listener call.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void progressFieldsDefaultToMinusOneAndTimeLeftMayBeText() throws Exception {
        parser().parseProgress(new JSONObject("{\"progress\":{\"completion\":12.5,"
                + "\"printTime\":30,\"printTimeLeft\":\"90,7\",\"filepos\":null}}"));

        Object[] args = calls.get("onProgress");
        assertEquals(12.5f, (float) args[0], 0f);
        assertEquals(30L, args[1]);
        // The text "90,7" is reported as 90.
        assertEquals(90L, args[2]);
        // A null filepos comes out as -1.
        assertEquals(-1L, args[3]);
    }

    @Test
    public void jobFileNeedsAllItsFieldsButTheEstimateIsSentAlone() throws Exception {
        WebSocketCurrentParser parser = parser();
        parser.parseJob(new JSONObject("{\"job\":{\"estimatedPrintTime\":\"125.9\",\"file\":{\"name\":\"cube.gcode\"}}}"));
        // The text "125.9" is reported as 125, with its fraction dropped.
        assertEquals(125L, calls.get("onEstimatedPrintTime")[0]);
        assertTrue(!calls.containsKey("onJobFile"));

        parser.parseJob(new JSONObject("{\"job\":{\"file\":{\"name\":\"cube.gcode\",\"size\":1024,"
                + "\"origin\":\"local\",\"path\":\"parts/cube.gcode\",\"date\":1700000000}}}"));
        // The argument order is name, origin, path, size, date, which differs from the order in
        // the JSON.
        assertArrayEquals(new Object[]{"cube.gcode", "local", "parts/cube.gcode", 1024L, 1700000000L}, calls.get("onJobFile"));
    }
}
