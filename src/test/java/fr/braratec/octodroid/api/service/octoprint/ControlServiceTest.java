package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import kotlinx.coroutines.GlobalScope;

/** Job 5: jog and home axes, extrude, fans and motors. */
public class ControlServiceTest extends StandInTestBase {

    @Test
    public void jogHomeExtrudeFanAndMotorsReachThePrinter() throws Exception {
        connectPrinter();

        assertTrue(completion(l -> AxisService.zUp(10f, false, false, l, ip, profile, GlobalScope.INSTANCE)));
        assertEquals(10.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);
        assertTrue(completion(l -> AxisService.zHome(l, ip, profile, GlobalScope.INSTANCE)));
        assertEquals(0.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);

        assertTrue(completion(l -> PrinterToolService.extrudeAsync(5.0, l, ip, profile)));
        // As the control screen calls it: fan index, then speed.
        assertTrue(completion(l -> ToolService.setFanSpeedAsync(0, 255, l, ip, profile)));
        assertTrue(completion(l -> ToolService.stopMotorsAsync(l, ip, profile)));
        String lines = sentLines();
        assertTrue(lines, lines.contains("G1 E5.0"));
        assertTrue(lines, lines.contains("M106 S255\""));
        assertTrue(lines, lines.contains("M18") && lines.contains("M84"));
    }

    @Test
    public void movesAreRefusedWhileThePrinterIsNotConnected() throws Exception {
        assertFalse(completion(l -> AxisService.zUp(10f, false, false, l, ip, profile, GlobalScope.INSTANCE)));
        assertFalse(completion(l -> PrinterToolService.extrudeAsync(5.0, l, ip, profile)));
        assertEquals(0.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);
    }
}
