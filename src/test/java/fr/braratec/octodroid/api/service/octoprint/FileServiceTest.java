/*
 * Drives FileService through a file's life on the server: a G-code file written to the app cache
 * is uploaded, listed, moved into a new folder and deleted, and in the second test it is loaded as
 * the job and printed. After each service call the test reads the server's own answer through
 * report, whose "_code" field holds the HTTP status, so 200 and 404 tell whether a path exists.
 * Each test calls uploadCube first, since StandInTestBase starts a new server before each test.
 */
package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.Files;

/** Files uploaded, listed, moved, deleted, selected and printed. */
public class FileServiceTest extends StandInTestBase {

    private List<String> listedNames() {
        AtomicReference<RichResponse<Files>> fetched = new AtomicReference<>();
        // The listener hands back the whole response, so only its arrival is awaited and its
        // success is checked afterwards.
        FileService.getFilesAsync((success, response) -> fetched.set(response), ip, profile);
        await(() -> fetched.get() != null);
        assertTrue(fetched.get().isSuccess());
        List<String> names = new ArrayList<>();
        // Only the top-level list is walked, and the children of a folder are not added.
        for (FileObject f : fetched.get().getReturnedObject().getFiles()) {
            names.add(f.getName());
        }
        return names;
    }

    private void uploadCube() throws Exception {
        File cube = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "cube.gcode");
        java.nio.file.Files.write(cube.toPath(), "G28\nG1 Z0.2 F300\nG1 X10 Y10 E1\n".getBytes(StandardCharsets.US_ASCII));
        // The activity is only created, not started or resumed.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // A true return is asserted here, and the loop below then polls the server until the
        // file's path reports 200.
        assertTrue(FileService.uploadFromFile(activity, cube, null, ip, profile));
        await(() -> {
            try {
                return report("/api/files/local/cube.gcode").get("_code").getAsInt() == 200;
            } catch (Exception e) {
                // report throws a checked exception that a BooleanSupplier cannot, so it is
                // rethrown as an AssertionError to fail the test.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void anUploadedFileIsListedMovedIntoAFolderAndDeleted() throws Exception {
        uploadCube();
        assertTrue(listedNames().contains("cube.gcode"));

        // The files screen hands its HomeActivity for the result messages.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        // The folder is checked by the type the server reports for it, "folder".
        assertTrue(completion(l -> FileService.createFolderAsync(home, "parts", null, l::onCompletion, ip, profile)));
        assertEquals("folder", report("/api/files/local/parts").get("type").getAsString());
        // After the move the file answers 200 at parts/cube.gcode and 404 at its old top-level
        // path.
        assertTrue(completion(l -> FileService.moveFileAsync("cube.gcode", "parts", l, ip, profile)));
        assertEquals(200, report("/api/files/local/parts/cube.gcode").get("_code").getAsInt());
        assertEquals(404, report("/api/files/local/cube.gcode").get("_code").getAsInt());

        // The delete takes the full path inside the folder together with the "local" origin.
        assertTrue(completion(l -> FileService.deleteFileAsync("parts/cube.gcode", "local", l, ip, profile)));
        assertEquals(404, report("/api/files/local/parts/cube.gcode").get("_code").getAsInt());
        // Deleting what is no longer there is told as a failure.
        assertFalse(completion(l -> FileService.deleteFileAsync("parts/cube.gcode", "local", l, ip, profile)));
    }

    @Test
    public void aSelectedFileBecomesTheJobAndPrintingStartsIt() throws Exception {
        // Each test uploads its own copy, because a new server is started before each test.
        uploadCube();
        // Once the file is loaded on the connected printer, the job state reads Operational and
        // not yet Printing.
        connectPrinter();

        assertTrue(completion(l -> FileService.loadFileAsync("cube.gcode", "local", l, ip, profile)));
        assertEquals("cube.gcode", report("/api/job").getAsJsonObject("job").getAsJsonObject("file").get("name").getAsString());
        assertEquals("Operational", report("/api/job").get("state").getAsString());

        // Printing the selected file changes the job state to Printing.
        assertTrue(completion(l -> FileService.printFileAsync("cube.gcode", "local", l, ip, profile)));
        assertEquals("Printing", report("/api/job").get("state").getAsString());
    }
}
