package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kotlinx.coroutines.GlobalScope;

/** Job 4: connecting and disconnecting the printer through the server. */
public class ConnectionServiceTest extends StandInTestBase {

    private String state() throws Exception {
        return report("/api/connection").getAsJsonObject("current").get("state").getAsString();
    }

    @Test
    public void connectThenDisconnectChangeTheServersConnection() throws Exception {
        assertTrue(completion(l -> ConnectionService.connectPrinterAsync(GlobalScope.INSTANCE, "VIRTUAL", 250000, null,
                false, false, l, ip, profile)));
        assertEquals("Operational", state());
        assertEquals("VIRTUAL", report("/api/connection").getAsJsonObject("current").get("port").getAsString());
        // The app reads the connection back as the server reports it.
        assertEquals("Operational", ConnectionService.getConnection(ip, profile).getReturnedObject().getCurrent().getState());

        assertTrue(completion(l -> ConnectionService.disconnectPrinterAsync(GlobalScope.INSTANCE, l, ip, profile)));
        assertEquals("Closed", state());
    }

    @Test
    public void refusedConnectionsReportFailureAndLeaveThePrinterClosed() throws Exception {
        // A baud rate the printer port does not take.
        assertFalse(completion(l -> ConnectionService.connectPrinterAsync(GlobalScope.INSTANCE, "VIRTUAL", 9600, null,
                false, false, l, ip, profile)));
        assertEquals("Closed", state());
        // A server that does not know the profile's API key refuses it.
        try (standin.octoprint.OctoPrintStandIn other = new standin.octoprint.OctoPrintStandIn("ANOTHER-KEY")) {
            other.start(0);
            assertFalse(completion(l -> ConnectionService.connectPrinterAsync(GlobalScope.INSTANCE, null, 0, null,
                    false, false, l, "127.0.0.1:" + other.getPort(), profile)));
        }
    }
}
