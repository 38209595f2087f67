/*
 * Sets the tool 0, bed and chamber targets through their services on a connected printer and
 * checks them twice: in the server's /api/printer report, and as PrinterService reads them back
 * for the app. A second test shows that tool index 7 is refused.
 */
package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;

import org.junit.Test;

/** Setting and reading tool, bed and chamber temperatures. */
public class TemperatureServiceTest extends StandInTestBase {

    @Test
    public void targetsSetForToolBedAndChamberAreWhatTheServerHeatsTo() throws Exception {
        connectPrinter();

        // Tool index 0 shows up as "tool0" in the temperature object read below.
        assertTrue(completion(l -> PrinterToolService.setToolTargetAsync(0, 210.0, l, ip, profile)));
        assertTrue(completion(l -> PrinterBedService.setBedTargetAsync(60.0, l, ip, profile)));
        assertTrue(completion(l -> PrinterChamberService.setChamberTargetAsync(40.0, l, ip, profile)));

        JsonObject temperature = report("/api/printer").getAsJsonObject("temperature");
        assertEquals(210.0, temperature.getAsJsonObject("tool0").get("target").getAsDouble(), 0.0);
        assertEquals(60.0, temperature.getAsJsonObject("bed").get("target").getAsDouble(), 0.0);
        assertEquals(40.0, temperature.getAsJsonObject("chamber").get("target").getAsDouble(), 0.0);
        // Read back by the app, as the temperatures screen reads them.
        assertEquals(210f, PrinterService.getPrinterState(ip, profile).getReturnedObject().getTemperature().getTargetFor(0), 0f);
    }

    @Test
    public void aToolThePrinterLacksIsRefused() throws Exception {
        connectPrinter();
        // The listener reports false for tool 7.
        assertFalse(completion(l -> PrinterToolService.setToolTargetAsync(7, 210.0, l, ip, profile)));
    }
}
