/*
 * Sends terminal G-code through GcodeService and runs system commands through
 * SystemCommandService, then checks the server's logged lines, its bed target, its pushed currentZ
 * and its connection state. sendGcode cannot use completion because its listener receives a
 * Response and not a Boolean, so it waits for that Response itself and returns its success.
 */
package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.api.server.http.model.Response;

/** G-code sent from the terminal and the server's system commands. */
public class TerminalServiceTest extends StandInTestBase {

    private boolean sendGcode(String cmd) {
        AtomicReference<Response> result = new AtomicReference<>();
        GcodeService.sendCommandGcodeAsync(cmd, false, result::set, ip, profile);
        await(() -> result.get() != null);
        return result.get().isSuccess();
    }

    @Test
    public void severalLinesAreSplitIntoSeparateCommands() throws Exception {
        connectPrinter();
        // Comma-space, comma and newline lists each become one command a line.
        assertTrue(sendGcode("G28, M140 S55"));
        assertTrue(sendGcode("M141 S35,T0"));
        assertTrue(sendGcode("G1 Z5\nG1 Z7"));
        String lines = sentLines();
        // Each split piece must appear as a whole quoted "Send: ..." entry, which a single unsplit
        // line would not produce.
        assertTrue(lines, lines.contains("\"Send: G28\"") && lines.contains("\"Send: M140 S55\""));
        assertTrue(lines, lines.contains("\"Send: M141 S35\"") && lines.contains("\"Send: T0\""));
        // A bed target of 55 shows that the M140 after the comma-space was applied.
        assertEquals(55.0, report("/api/printer").getAsJsonObject("temperature").getAsJsonObject("bed").get("target").getAsDouble(), 0.0);
        // The two newline-separated moves run in order, leaving currentZ at 7, the value of the
        // last one.
        assertEquals(7.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);
    }

    @Test
    public void systemCommandsAreListedAndRun() throws Exception {
        connectPrinter();
        // The command list is fetched synchronously, without a listener.
        assertTrue(SystemCommandService.getSystemCommands(ip, profile).isSuccess());
        assertTrue(completion(l -> SystemCommandService.sendSystemCommandAsync("system/commands/core/restart", l, ip, profile)));
        // The printer connection does not survive the server's restart.
        assertEquals("Closed", report("/api/connection").getAsJsonObject("current").get("state").getAsString());
        // The test expects the core/format path to be refused.
        assertFalse(completion(l -> SystemCommandService.sendSystemCommandAsync("system/commands/core/format", l, ip, profile)));
    }
}
