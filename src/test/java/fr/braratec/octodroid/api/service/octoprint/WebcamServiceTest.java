/*
 * Covers snapshot fetching through SnapshotService, the widgets' AdvancedSnapshotDownloader, and
 * the timelapse flow of TimelapseService, all against the server from StandInTestBase.
 * Asynchronous calls record their result in an AtomicReference or a list, and await idles the main
 * looper until that result is set. The timelapse test chains its steps on server state: the config
 * is sent first, then a print started by an upload leaves a rendered timelapse. That timelapse is
 * downloaded, counted frame by frame with jpegStarts, deleted, and downloaded again to show the
 * failure path. A local ServerSocket that never answers serves as the slow webcam.
 */
package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Timelapses;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Type;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.snapshot.AdvancedSnapshotDownloader;
import kotlin.Unit;

/** The webcam snapshot and the timelapses. */
public class WebcamServiceTest extends StandInTestBase {

    @Test
    public void aSnapshotIsFetchedFromTheWebcam() {
        AtomicReference<RichResponse<Bitmap>> fetched = new AtomicReference<>();
        // The FIRST webcam's snapshot comes back as a Bitmap inside a RichResponse, and a positive
        // width shows that an image was decoded.
        SnapshotService.getSnapshotAsync(VideoUtils.Webcam.FIRST, (success, response) -> fetched.set(response), ip, profile);
        await(() -> fetched.get() != null);
        Bitmap frame = fetched.get().getReturnedObject();
        assertNotNull(frame);
        assertTrue(frame.getWidth() > 0);

        // A stream on an address of its own leaves the snapshot's path on the server's address.
        ServerConfig.load(RuntimeEnvironment.getApplication());
        // The streaming URL is saved under this profile's id.
        ServerConfig.setWebcamStreaming("http://camera.local:8080/?action=stream", profile.getProfileId());
        // The reference is cleared so the await waits for the second answer and not the first one
        // still stored.
        fetched.set(null);
        SnapshotService.getSnapshotAsync(VideoUtils.Webcam.FIRST, (success, response) -> fetched.set(response), ip, profile);
        await(() -> fetched.get() != null);
        assertNotNull(fetched.get().getReturnedObject());
    }

    /** The widgets' downloader: each result (a bitmap, or an error code) in turn. */
    private AdvancedSnapshotDownloader downloader(int timeoutMs, List<Object> results) {
        // The Kotlin callbacks must return Unit.INSTANCE, and each adds its bitmap or its error
        // code to the shared list in arrival order.
        return new AdvancedSnapshotDownloader(profile, 0, false, false, timeoutMs,
                bitmap -> { results.add(bitmap); return Unit.INSTANCE; },
                error -> { results.add(error); return Unit.INSTANCE; });
    }

    @Test
    public void theWidgetsDownloaderFetchesASnapshotAgainOnItsSecondCall() {
        // A CopyOnWriteArrayList is used because results may be added outside the test thread
        // while await reads its size.
        List<Object> results = new CopyOnWriteArrayList<>();
        AdvancedSnapshotDownloader downloader = downloader(10_000, results);
        downloader.download(standIn.getBaseUrl() + "/webcam/?action=snapshot");
        // Waiting for the first result before the second call makes the list order match the call
        // order.
        await(() -> results.size() == 1);
        downloader.download(standIn.getBaseUrl() + "/webcam/?action=snapshot");
        await(() -> results.size() == 2);
        // Both entries must be Bitmaps, and an error code in either place fails with the whole
        // list in the message.
        assertTrue(String.valueOf(results), results.get(0) instanceof Bitmap && results.get(1) instanceof Bitmap);
    }

    /** A webcam that does not answer in time: its request is cancelled, and ends. */
    @Test
    public void theWidgetsDownloaderCancelsASnapshotThatTakesTooLong() throws Exception {
        // Port 0 picks a free port, and nothing ever accepts on this socket, so a connection may
        // be queued but no HTTP answer is ever sent.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            List<Object> results = new CopyOnWriteArrayList<>();
            // A 200 ms timeout lets the request run out quickly.
            downloader(200, results).download("http://127.0.0.1:" + silent.getLocalPort() + "/webcam/?action=snapshot");
            await(() -> results.size() == 2);
            // Two error codes are expected, -2 and -1, in either order, since containsAll ignores
            // position.
            assertTrue(String.valueOf(results), results.containsAll(Arrays.asList(-2, -1)));
        }
    }

    @Test
    public void aPrintWithTheTimelapseOnLeavesATimelapseListedDownloadedAndDeleted() throws Exception {
        // The timelapse config is sent before the print, and the assertions read back type "timed"
        // and interval 12.
        assertTrue(completion(l -> TimelapseService.sendTimelapseConfigAsync(Type.TIMED, 30, 1, false, 12, 0.0, l, ip, profile)));
        assertEquals("timed", report("/api/timelapse").getAsJsonObject("config").get("type").getAsString());
        assertEquals(12, report("/api/timelapse").getAsJsonObject("config").get("interval").getAsInt());

        connectPrinter();
        // Uploading with print set to true starts the print at once on the connected printer.
        upload("cube.gcode", "G28\nG1 Z0.2 F300\nG1 X10 Y10 E1\n", true);
        AtomicReference<Timelapses> listed = new AtomicReference<>();
        // Polls the timelapse list until the rendered timelapse shows up, within await's 10 s
        // limit.
        await(() -> {
            listed.set(TimelapseService.getTimelapses(ip, profile).getReturnedObject());
            return !listed.get().getFiles().isEmpty();
        });
        TimelapseRendered timelapse = listed.get().getFiles().get(0);
        // The name must begin with the printed file's base name followed by an underscore.
        assertTrue(timelapse.getName(), timelapse.getName().startsWith("cube_"));

        // Downloaded into the app's files: the frames, the last one held for the second of post roll.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        AtomicReference<String> saved = new AtomicReference<>();
        // Both callbacks set the same reference, and the issue callback adds an "issue " prefix,
        // so one await covers success and failure and the message shows which one happened.
        TimelapseService.OnTimelapseDownloadedListener toSaved = new TimelapseService.OnTimelapseDownloadedListener() {
            @Override
            public void onTimelaspeDownloaded(String appScopedFilePath, String sdcardFilePath) {
                saved.set(appScopedFilePath);
            }

            @Override
            public void onTimelaspeDownloadIssue(int messageRes) {
                saved.set("issue " + messageRes);
            }
        };
        TimelapseService.downloadTimelapseAsync(home, timelapse, toSaved, ip, profile);
        await(() -> saved.get() != null);
        byte[] movie = Files.readAllBytes(new File(saved.get()).toPath());
        // The saved file must be exactly as long as the size the server lists, and it must hold 31
        // frame starts.
        assertEquals(timelapse.getBytes(), movie.length);
        assertEquals(31, jpegStarts(movie));

        // After the delete, the timelapse list is empty again.
        assertTrue(completion(l -> TimelapseService.deleteTimelapseAsync(timelapse.getName(), l, ip, profile)));
        assertTrue(TimelapseService.getTimelapses(ip, profile).getReturnedObject().getFiles().isEmpty());
        // The server has no such timelapse.
        assertFalse(completion(l -> TimelapseService.deleteTimelapseAsync("none.mp4", l, ip, profile)));
        // The deleted timelapse is not downloaded: the server's error page is not saved as the movie.
        saved.set(null);
        // Downloading the deleted timelapse must end in the issue callback and not in a saved
        // path.
        TimelapseService.downloadTimelapseAsync(home, timelapse, toSaved, ip, profile);
        await(() -> saved.get() != null);
        assertTrue(saved.get(), saved.get().startsWith("issue "));
    }

    /** The JPEG frames in a motion-JPEG file (each starts with the SOI and APP0 markers). */
    private static int jpegStarts(byte[] movie) {
        // Scans each offset whose four bytes fit in the array and counts those that match the
        // marker sequence.
        int frames = 0;
        for (int i = 0; i + 3 < movie.length; i++) {
            // Java bytes are signed, so 0xff reads as -1, and masking with 0xff turns it back into
            // 255 before the compare.
            if ((movie[i] & 0xff) == 0xff && (movie[i + 1] & 0xff) == 0xd8 && (movie[i + 2] & 0xff) == 0xff && (movie[i + 3] & 0xff) == 0xe0) {
                frames++;
            }
        }
        return frames;
    }
}
