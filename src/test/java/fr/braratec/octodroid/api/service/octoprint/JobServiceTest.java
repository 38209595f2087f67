package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Pausing is refused while no print runs (the monitor's print, pause, resume and cancel: DashboardScreensTest). */
public class JobServiceTest extends StandInTestBase {

    private String state() throws Exception {
        return report("/api/job").get("state").getAsString();
    }

    @Test
    public void pausingWithNoPrintRunningIsRefused() throws Exception {
        connectPrinter();
        assertFalse(completion(l -> JobService.pausePrintAsync(l, ip, profile)));
        assertEquals("Operational", state());
    }
}
