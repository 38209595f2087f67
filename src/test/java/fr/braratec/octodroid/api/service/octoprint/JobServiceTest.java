package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;

/** Job 8: a print's progress; pause, resume and cancel. */
public class JobServiceTest extends StandInTestBase {

    private String state() throws Exception {
        return report("/api/job").get("state").getAsString();
    }

    @Test
    public void aPrintIsPausedResumedAndCancelled() throws Exception {
        connectPrinter();
        call(new okhttp3.Request.Builder().url(standIn.getBaseUrl() + "/api/files/local?select=true").post(
                new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                        .addFormDataPart("select", "true")
                        .addFormDataPart("file", "cube.gcode", okhttp3.RequestBody.create(
                                "G28\nG1 Z0.2\nG1 X10 E1\n", okhttp3.MediaType.get("application/octet-stream"))).build()));

        assertTrue(completion(l -> JobService.startPrintAsync(l, ip, profile)));
        assertEquals("Printing", state());
        // The app reads the job and its progress back.
        JobModel job = JobService.getJob(ip, profile).getReturnedObject();
        assertEquals("cube.gcode", job.getJob().getFile().getName());
        assertEquals("Printing", job.getState());

        assertTrue(completion(l -> JobService.pausePrintAsync(l, ip, profile)));
        assertEquals("Paused", state());
        assertTrue(completion(l -> JobService.resumePrintAsync(l, ip, profile)));
        assertEquals("Printing", state());
        assertTrue(completion(l -> JobService.stopPrintAsync(l, ip, profile)));
        assertEquals("Operational", state());
    }

    @Test
    public void pausingWithNoPrintRunningIsRefused() throws Exception {
        connectPrinter();
        assertFalse(completion(l -> JobService.pausePrintAsync(l, ip, profile)));
        assertEquals("Operational", state());
    }
}
