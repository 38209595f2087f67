package fr.braratec.octodroid.api.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;
import fr.braratec.octodroid.tool.MoshiTool;

/** The answer of api/printer read into the app's model, and the socket's values written over it. */
@RunWith(RobolectricTestRunner.class)
public class PrinterStateJsonTest {

    @Test
    public void temperaturesAreReadPerToolBedAndChamberWithMissingOnesAtZero() throws Exception {
        String json = "{\"state\":{\"text\":\"Operational\",\"flags\":{}},"
                + "\"temperature\":{\"tool0\":{\"actual\":214.8,\"target\":220.0,\"offset\":5},"
                + "\"tool1\":{\"actual\":25.3,\"target\":0.0,\"offset\":0},"
                + "\"bed\":{\"actual\":59.9,\"target\":60.0,\"offset\":-2}}}";

        Printer printer = MoshiTool.getMoshi().adapter(Printer.class).fromJson(json);
        assertNotNull(printer);
        Temperature temperature = printer.getTemperature();

        assertEquals("Operational", printer.getState().getText());
        assertEquals(214.8f, temperature.getCurrentFor(0), 0.001f);
        assertEquals(220f, temperature.getTargetFor(0), 0f);
        assertEquals(5f, temperature.getOffsetFor(0), 0f);
        assertEquals(25.3f, temperature.getCurrentFor(1), 0.001f);
        assertEquals(59.9f, temperature.getCurrentBed(), 0.001f);
        assertEquals(-2f, temperature.getOffsetBed(), 0f);
        // No tool2 and no chamber in the answer, and no tool past tool9.
        assertEquals(0f, temperature.getCurrentFor(2), 0f);
        assertEquals(0f, temperature.getTargetChamber(), 0f);
        assertEquals(0f, temperature.getCurrentFor(12), 0f);
    }

    @Test
    public void socketValuesFillMissingEntriesAndKeepTheOthers() {
        Temperature temperature = new Temperature();

        temperature.setCurrentFor(3, 180.5f);
        temperature.setTargetFor(3, 200f);
        temperature.setCurrentChamber(35f);
        temperature.setTargetBed(70f);
        // Past tool9 there is no entry to fill.
        temperature.setCurrentFor(10, 99f);

        assertEquals(180.5f, temperature.getCurrentFor(3), 0f);
        assertEquals(200f, temperature.getTargetFor(3), 0f);
        assertEquals(0f, temperature.getOffsetFor(3), 0f);
        assertEquals(35f, temperature.getCurrentChamber(), 0f);
        assertEquals(0f, temperature.getTargetChamber(), 0f);
        assertEquals(70f, temperature.getTargetBed(), 0f);
        assertEquals(0f, temperature.getCurrentFor(10), 0f);
    }
}
