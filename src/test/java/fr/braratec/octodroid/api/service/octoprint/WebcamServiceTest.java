package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type;
import fr.braratec.octodroid.video.VideoUtils;

/** Job 9: the webcam snapshot and the timelapses. */
public class WebcamServiceTest extends StandInTestBase {

    @Test
    public void aSnapshotIsFetchedFromTheWebcam() {
        AtomicReference<RichResponse<Bitmap>> fetched = new AtomicReference<>();
        SnapshotService.getSnapshotAsync(VideoUtils.Webcam.FIRST, (success, response) -> fetched.set(response), ip, profile);
        await(() -> fetched.get() != null);
        Bitmap frame = fetched.get().getReturnedObject();
        assertNotNull(frame);
        assertTrue(frame.getWidth() > 0);
    }

    @Test
    public void timelapseSettingsAreSentAndTheListIsRead() throws Exception {
        assertTrue(completion(l -> TimelapseService.sendTimelapseConfigAsync(Type.TIMED, 30, 5, true, 12, 0.0, l, ip, profile)));
        assertEquals("timed", report("/api/timelapse").getAsJsonObject("config").get("type").getAsString());
        assertEquals(12, report("/api/timelapse").getAsJsonObject("config").get("interval").getAsInt());

        assertTrue(TimelapseService.getTimelapses(ip, profile).isSuccess());
        // The server has no such timelapse.
        assertFalse(completion(l -> TimelapseService.deleteTimelapseAsync("none.mp4", l, ip, profile)));
    }
}
