package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import kotlinx.coroutines.GlobalScope;

/** A connection the server refuses is told as a failure (the main screen's connect and disconnect: DashboardScreensTest). */
public class ConnectionServiceTest extends StandInTestBase {

    private String state() throws Exception {
        return report("/api/connection").getAsJsonObject("current").get("state").getAsString();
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
