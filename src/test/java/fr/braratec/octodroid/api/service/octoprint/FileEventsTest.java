package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails;
import fr.braratec.octodroid.event.octoprint.FileListEvent;
import fr.braratec.octodroid.processor.AppSocket;

/**
 * Files changed on the server by another client reach the app on its push socket: each file
 * event is read by its parser and the files list, fetched again, is handed to the files screen.
 */
public class FileEventsTest extends StandInTestBase {

    private final BlockingQueue<List<String>> lists = new LinkedBlockingQueue<>();

    @Subscribe
    public void onFileList(FileListEvent event) {
        List<String> paths = new ArrayList<>();
        addPaths(event.files, paths);
        lists.add(paths);
    }

    private static void addPaths(List<FileObject> files, List<String> paths) {
        for (FileObject file : files) {
            paths.add(file.getPath());
            if (file instanceof FolderDetails) {
                addPaths(((FolderDetails) file).getChildren(), paths);
            }
        }
    }

    /** The first list handed on that holds just these paths (10 s at most). */
    private void awaitList(String... paths) throws InterruptedException {
        List<String> list;
        do {
            list = lists.poll(10, TimeUnit.SECONDS);
            assertNotNull("no such files list: " + Arrays.toString(paths), list);
        } while (!list.equals(Arrays.asList(paths)));
    }

    @After
    public void closeSocket() throws Exception {
        Printoid.getDefaultEventBus().unregister(this);
        AppSocket.close();
    }

    @Test
    public void anUploadAMoveAndADeleteOnTheServerRefreshTheFilesList() throws Exception {
        Printoid.getDefaultEventBus().register(this);
        AppSocket.open(standIn);

        upload("cube.gcode", "G28\nG1 Z0.2\n", false);
        awaitList("cube.gcode");

        // A new folder alone is not read (no files event), the file moved into it is.
        post("/api/files/local?foldername=parts", "");
        post("/api/files/local/cube.gcode", "{\"command\":\"move\",\"destination\":\"parts\"}");
        awaitList("parts", "parts/cube.gcode");

        call(new okhttp3.Request.Builder().url(standIn.getBaseUrl() + "/api/files/local/parts/cube.gcode").delete());
        awaitList("parts");
    }
}
