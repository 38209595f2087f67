/*
 * Reads an api/job answer through the app's Moshi set-up, then checks what adjust does to the null
 * fields of its progress. It also reads a feed-rate command through PrinterServer's Moshi, with
 * text where a number belongs.
 */
package fr.braratec.octodroid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.braratec.octodroid.api.server.octoprint.PrinterServer;
import fr.braratec.octodroid.api.server.octoprint.model.axis.command.FeedrateCommand;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.tool.MoshiTool;

/** The answer of api/job read into the app's model by its own Moshi set-up. */
@RunWith(RobolectricTestRunner.class)
public class JobModelJsonTest {

    @Test
    public void jobAnswerIsReadAndNullsAreAdjusted() throws Exception {
        // printTime is a whole number, while filepos and printTimeLeft are null.
        String json = "{\"job\":{\"file\":{\"name\":\"cube.gcode\",\"origin\":\"local\"},"
                + "\"estimatedPrintTime\":120.5},"
                + "\"progress\":{\"completion\":42.5,\"filepos\":null,\"printTime\":60,\"printTimeLeft\":null},"
                + "\"state\":\"Printing\"}";

        JobModel model = MoshiTool.getMoshi().adapter(JobModel.class).fromJson(json);
        assertNotNull(model);
        assertEquals("Printing", model.getState());
        assertEquals("cube.gcode", model.getJob().getFile().getName());
        // A delta of 0.0 works because 42.5 is exact in binary floating point.
        assertEquals(42.5, model.getProgress().getCompletion(), 0.0);

        // adjust turns filepos and printTimeLeft from null to 0 and leaves printTime at 60.
        model.adjust();
        assertEquals(Long.valueOf(0), model.getProgress().getFilepos());
        assertEquals(Long.valueOf(0), model.getProgress().getPrintTimeLeft());
        assertEquals(Long.valueOf(60), model.getProgress().getPrintTime());
    }

    /** A server's number field holding text reads as 0 instead of failing the whole answer. */
    @Test
    public void aWrongShapedNumberReadsAsZero() throws Exception {
        assertEquals(0, PrinterServer.INSTANCE.getMoshi().adapter(FeedrateCommand.class)
                .fromJson("{\"factor\":\"abc\"}").getFactor());
    }
}
