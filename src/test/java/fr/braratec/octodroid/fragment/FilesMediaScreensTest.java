package fr.braratec.octodroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;


import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.HomeStartTest;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.file.statistic.Statistics;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.AfterSlicing;
import fr.braratec.octodroid.StandInHome;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.home.HomeFragmentHelper;
import fr.braratec.octodroid.processor.AppSocket;
import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.render.render2d.canvas.Layer2D;
import fr.braratec.octodroid.tool.file.FileType;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.file.StoredFilesTool;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.snapshot.StreamingSnapshot;
import unnamed.Render2DPermissionCallback;
import unnamed.SetDefaultsListener;

/**
 * The files screen, the webcam, the real-time visualizer and the render screen, from the
 * launcher on a profile pointing at the stand-in with its printer connected. The webcam and the
 * visualizer are hosted as HomeActionHelper hosts them; the licence check in front of them stays
 * as it is.
 */
public class FilesMediaScreensTest extends StandInTestBase {

    /** The pull is an app-wide single instance: the next test's application makes it anew. */
    @After
    public void closeTheAppSocket() throws Exception {
        AppSocket.close();
    }

    private HomeActivity startMainScreen() throws Exception {
        HomeStartTest.onboardingDone(RuntimeEnvironment.getApplication());
        connectPrinter();
        final HomeActivity activity = StandInHome.open();
        awaitAsTimeGoesBy(() -> "Operational".equals(Printoid.getCache().getConnection().getCurrent().getState()));
        return activity;
    }

    /** Lets the main looper run, its clock going on, until the condition holds (15 s at most). */
    private static void awaitAsTimeGoesBy(final BooleanSupplier condition) throws InterruptedException {
        final long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A G-code file of three layers that takes the stand-in some 30 s to print. */
    private static String layers() {
        final StringBuilder gcode = new StringBuilder(";LAYER_COUNT:3\nG28\n");
        for (int layer = 0; layer < 3; layer++) {
            gcode.append(";LAYER:").append(layer).append("\nG1 Z").append(0.2 * (layer + 1)).append(" F300\n");
            for (int i = 0; i < 200; i++) {
                gcode.append("G1 X").append(10 + (i % 20) * 2).append(" Y").append(10 + (i / 20) * 4).append(" E").append(i).append('\n');
            }
        }
        return gcode.toString();
    }

    /** The list's row that shows this view with this text, or null. */
    private static View row(final ViewGroup list, final int id, final String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            final View view = list.getChildAt(i).findViewById(id);
            if (view != null && (text == null || text.contentEquals(((TextView) view).getText()))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps a file's more-actions, then one of its actions, and confirms the dialog that asks. */
    private static void act(final ViewGroup list, final String file, final int action) throws InterruptedException {
        confirm(ask(list, file, action));
    }

    /** Taps a file's more-actions, then one of its actions: the dialog that asks. */
    private static AlertDialog ask(final ViewGroup list, final String file, final int action) throws InterruptedException {
        // The list read again (on each event of an earlier move) closes the actions: they are asked again then.
        for (int tap = 0; tap < 5 && row(list, action, null) == null; tap++) {
            awaitAsTimeGoesBy(() -> row(list, R.id.tv_file_name, file) != null);
            row(list, R.id.tv_file_name, file).findViewById(R.id.iv_more_actions).performClick();
            for (int i = 0; i < 100 && row(list, action, null) == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        }
        final View button = row(list, action, null).findViewById(action);
        assertTrue(button.isEnabled());
        button.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void confirm(final AlertDialog dialog) {
        final View yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // Its words show on the dialog's white surface.
        assertNotEquals(Color.WHITE, ((TextView) yes).getCurrentTextColor());
        yes.performClick();
    }

    @Test
    public void theUploadedFilesAreListedAndTheirMoreActionsMoveAndDeleteThem() throws Exception {
        upload("cube.gcode", "G28\nG1 Z0.2\n", false);
        upload("old.gcode", "G28\n", false);
        post("/api/files/local?foldername=parts", "{}");
        final HomeActivity activity = startMainScreen();

        activity.getActions().onActionFiles();
        // The files screen opens full screen, over the dashboard.
        final ViewGroup fullScreen = activity.findViewById(R.id.fl_fullScreen);
        awaitAsTimeGoesBy(() -> fullScreen.findViewById(R.id.recyclerView) != null);
        final ViewGroup list = fullScreen.findViewById(R.id.recyclerView);
        // The new files' rows, under their "File new" chips, are too high for both to show at 320x470 dp: the
        // second one shows once the first is moved.
        awaitAsTimeGoesBy(() -> row(list, R.id.tv_file_name, "cube.gcode") != null);
        assertTrue(list.getHeight() > 0 && row(list, R.id.tv_file_name, "cube.gcode").getHeight() > 0);

        // The only folder is the one offered to move into, its name readable on the spinner's ground.
        final AlertDialog move = ask(list, "cube.gcode", R.id.iv_selected_file_move);
        final Spinner folders = move.findViewById(R.id.spinner_folder_path);
        awaitAsTimeGoesBy(() -> folders.getSelectedView() != null);
        final TextView folder = folders.getSelectedView().findViewById(android.R.id.text1);
        assertEquals("parts", folder.getText().toString());
        assertTrue(ColorUtils.calculateContrast(folder.getCurrentTextColor(), ((ColorDrawable) folder.getBackground()).getColor()) >= 4.5);
        confirm(move);
        awaitAsTimeGoesBy(() -> reported("/api/files/local/parts/cube.gcode") == 200);
        // The list is read again: the moved file is no longer at the top.
        awaitAsTimeGoesBy(() -> row(list, R.id.tv_file_name, "cube.gcode") == null);

        act(list, "old.gcode", R.id.iv_selected_file_delete);
        awaitAsTimeGoesBy(() -> reported("/api/files/local/old.gcode") == 404);
    }

    /** With the top file's actions open, a swipe on a lower row deletes or prints that row's file, not one two rows further down. */
    @Test
    public void aSwipeBelowAnOpenActionsRowActsOnTheSwipedFile() throws Exception {
        for (final String name : new String[] {"a.gcode", "b.gcode", "c.gcode", "d.gcode"}) {
            upload(name, "G28\n", false);
        }
        final HomeActivity activity = startMainScreen();
        activity.getActions().onActionFiles();
        final ViewGroup fullScreen = activity.findViewById(R.id.fl_fullScreen);
        awaitAsTimeGoesBy(() -> fullScreen.findViewById(R.id.recyclerView) != null
                    && ((RecyclerView) fullScreen.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 4);
        final RecyclerView list = fullScreen.findViewById(R.id.recyclerView);
        list.getChildAt(0).findViewById(R.id.iv_more_actions).performClick();
        // The actions row is inserted at view position 0, the first file under it: the second file is at position 2.
        awaitAsTimeGoesBy(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(2) != null);
        final RecyclerView.ViewHolder swiped = list.findViewHolderForAdapterPosition(2);
        final String name = ((TextView) swiped.itemView.findViewById(R.id.tv_file_name)).getText().toString();
        final FragmentFiles files = activity.getFragments().getFiles();

        new FilesDeleteCallback(files, activity).onSwiped(swiped, ItemTouchHelper.LEFT);
        assertEquals(activity.getString(R.string.alert_delete_file_msg, name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        new FilesPrintCallback(files, activity).onSwiped(swiped, ItemTouchHelper.RIGHT);
        assertEquals(activity.getString(R.string.alert_start_print_file_msg, name), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    /** At 320 dp the dashboard's files card reads a new file's name whole, on one line, above its "File new" chip
     * (drawn as a device draws text, to measure it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDashboardFilesCardReadsANewFilesName() throws Exception {
        upload("benchy.gcode", "G28\n", false);
        final HomeActivity activity = startMainScreen();

        final ViewGroup list = activity.getFragments().files.requireView().findViewById(R.id.recyclerView);
        awaitAsTimeGoesBy(() -> row(list, R.id.tv_file_name, "benchy.gcode") != null
                                && row(list, R.id.tv_file_name, "benchy.gcode").findViewById(R.id.tv_file_new).isShown()
                                && row(list, R.id.tv_file_name, "benchy.gcode").findViewById(R.id.tv_file_name).getWidth() > 0);
        final TextView name = row(list, R.id.tv_file_name, "benchy.gcode").findViewById(R.id.tv_file_name);
        assertEquals(1, name.getLineCount());
    }

    /** A model is sliced from its row, with the server's slicer and the profile picked, into a G-code file listed and selected. */
    @Test
    public void aModelIsSlicedFromItsRowIntoASelectedFile() throws Exception {
        upload("cube.stl", "solid cube\nfacet normal 0 0 1\nouter loop\nvertex 0 0 0\nvertex 20 0 10\nvertex 0 20 10\nendloop\nendfacet\nendsolid cube\n", false);
        final HomeActivity activity = startMainScreen();
        // The slicer screen shows what the pull read of the server's slicers and printer profiles.
        awaitAsTimeGoesBy(() -> !Printoid.getCache().getSlicing().getSlicers().isEmpty() && Printoid.getCache().getPrinterProfiles().getProfiles() != null);
        activity.getActions().onActionFiles();
        final ViewGroup fullScreen = activity.findViewById(R.id.fl_fullScreen);
        awaitAsTimeGoesBy(() -> fullScreen.findViewById(R.id.recyclerView) != null
                    && row(fullScreen.findViewById(R.id.recyclerView), R.id.tv_file_name, "cube.stl") != null);
        final ViewGroup list = fullScreen.findViewById(R.id.recyclerView);
        row(list, R.id.tv_file_name, "cube.stl").findViewById(R.id.iv_more_actions).performClick();
        awaitAsTimeGoesBy(() -> row(list, R.id.iv_selected_file_slice, null) != null);
        row(list, R.id.iv_selected_file_slice, null).findViewById(R.id.iv_selected_file_slice).performClick();

        final FragmentSlicer slicer = activity.getFragments().getSlicer();
        awaitAsTimeGoesBy(() -> slicer.profileSpinner.getCount() == 2);
        slicer.profileSpinner.setSelection(1);
        slicer.afterSlicingSpinner.setSelection(AfterSlicing.SELECT.ordinal());
        slicer.startSliceButton.performClick();
        // Its OK on the done dialog closes the slicer, and the files screen comes back with the new file selected.
        final String done = activity.getString(R.string.slicer_slicing_done_title);
        awaitAsTimeGoesBy(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && done.contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAsTimeGoesBy(() -> fullScreen.findViewById(R.id.recyclerView) != null
                    && row(fullScreen.findViewById(R.id.recyclerView), R.id.tv_file_name, "cube.gcode") != null
                    && "cube.gcode".equals(Printoid.getCache().getJob().getJob().getFile().getName()));
    }

    /** A print with the timelapse on leaves a timelapse, which the timelapse screen lists, downloads and deletes. */
    @Test
    public void theTimelapseOfAPrintIsListedDownloadedAndDeletedOnItsScreen() throws Exception {
        post("/api/timelapse", "{\"type\":\"timed\",\"interval\":1}");
        connectPrinter();
        upload("cube.gcode", "G28\nG1 Z0.2 F300\nG1 X10 Y10 E1\n", true);
        StandInHome.until(() -> report("/api/timelapse").getAsJsonArray("files").size() == 1);
        final JsonObject timelapse = report("/api/timelapse").getAsJsonArray("files").get(0).getAsJsonObject();
        final HomeActivity activity = startMainScreen();

        activity.getActions().onActionTimelapses();
        final FragmentTimelapse screen = activity.getFragments().getTimelapse();
        awaitAsTimeGoesBy(() -> screen.recyclerView != null && screen.recyclerView.getChildCount() == 1);
        final View row = screen.recyclerView.getChildAt(0);
        assertEquals("cube", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.findViewById(R.id.iv_download_external).performClick();
        final String done = activity.getString(R.string.download_timelapse_done, "");
        awaitAsTimeGoesBy(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(done));
        // Saved in the app's timelapses folder (and handed to the device's media).
        final File[] saved = new File(StoredFilesTool.getStorageDirectoryFor(activity, FileType.TIMELAPSE)).listFiles();
        assertEquals(1, saved.length);
        assertEquals(timelapse.get("bytes").getAsLong(), saved[0].length());

        row.findViewById(R.id.iv_delete).performClick();
        awaitAsTimeGoesBy(() -> activity.getSupportFragmentManager().findFragmentByTag("delete") != null);
        ((androidx.appcompat.app.AlertDialog) ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete")).getDialog())
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitAsTimeGoesBy(() -> screen.emptyListView.isShown());
        assertEquals(0, report("/api/timelapse").getAsJsonArray("files").size());
    }

    @Test
    public void theWebcamShowsTheStandInsFramesAndSavesASnapshot() throws Exception {
        final HomeActivity activity = startMainScreen();
        // The webcam's addresses come with the server's settings.
        awaitAsTimeGoesBy(() -> !TextUtils.isEmpty(ServerConfig.getWebcamSnapshot()));
        final HomeFragmentHelper fragments = activity.getFragments();
        fragments.replaceFragment(R.id.fl_feature, fragments.streaming, FragmentStreaming.class);
        fragments.switchStreamingFullScreen(true);
        final FragmentStreaming streaming = fragments.getStreaming();
        streaming.initWebcam();
        streaming.allowOverlayTools(true);
        SetDefaultsListener.showPanel(activity.getActions(), R.id.feature_container, activity);

        awaitAsTimeGoesBy(() -> streaming.mjpegView1 != null && streaming.mjpegView1.imageView.getDrawable() instanceof BitmapDrawable);
        // The stand-in's frames are 320 x 240, and the view that shows them takes room on the screen.
        assertEquals(320, ((BitmapDrawable) streaming.mjpegView1.imageView.getDrawable()).getBitmap().getWidth());
        awaitAsTimeGoesBy(() -> streaming.mjpegView1.getWidth() > 0 && streaming.mjpegView1.getHeight() > 0);

        streaming.snapshotButton.performClick();
        final File folder = new File(StoredFilesTool.formatSnapshotPathFor(activity)).getParentFile();
        awaitAsTimeGoesBy(() -> folder.list() != null && folder.list().length == 1);
        assertTrue(folder.list()[0].endsWith(".jpg"));
    }

    /** A snapshot view made from a layout starts once it is given its camera, and shows it. */
    @Test
    public void aSnapshotViewFromALayoutShowsTheCameraItIsGiven() throws Exception {
        ServerConfig.load(RuntimeEnvironment.getApplication());
        final StreamingSnapshot view = new StreamingSnapshot(RuntimeEnvironment.getApplication(), (AttributeSet) null);
        final AtomicReference<Boolean> ready = new AtomicReference<>();
        view.url = standIn.getBaseUrl() + "/webcam/?action=snapshot";
        view.webcam = VideoUtils.Webcam.FIRST;
        view.streamingListener = new OnStreamingListener() {
            @Override public void onStreamingReady() { ready.set(true); }
            @Override public void onStreamingError() { ready.set(false); }
        };
        view.start();
        awaitAsTimeGoesBy(() -> ready.get() != null);
        view.stopPlayback();
        assertTrue(ready.get());
    }

    @Test
    public void theVisualizerDrawsTheLayerOfTheFileBeingPrinted() throws Exception {
        final HomeActivity activity = startMainScreen();
        upload("cube.gcode", layers(), true);
        awaitAsTimeGoesBy(() -> "Printing".equals(Printoid.getCache().getConnection().getCurrent().getState())
                    && "cube.gcode".equals(Printoid.getCache().getJob().getJob().getFile().getName())
                    && !Printoid.getCache().getFiles().getFiles().isEmpty());

        final HomeFragmentHelper fragments = activity.getFragments();
        fragments.replaceFragment(R.id.fl_feature, fragments.realTimeVisualizer, FragmentRealTimeVisualizer.class);
        fragments.switchRealTimeVisualizerFullScreen(true);
        final FragmentRealTimeVisualizer visualizer = fragments.getRealTimeVisualizer();
        SetDefaultsListener.showPanel(activity.getActions(), R.id.feature_container, activity);
        visualizer.start("cube.gcode", 0, Printoid.getCache().getJob().getJob().getFile().getSize(), 0);

        final ViewGroup container = activity.findViewById(R.id.fl_2D_render_container);
        awaitAsTimeGoesBy(() -> visualizer.renderer != null && visualizer.renderer.getGcodeFile() != null && container.getChildCount() > 0);
        assertEquals(3, visualizer.renderer.getGcodeFile().getLayers().size());
        assertTrue(container.getChildAt(0).getWidth() > 0 && container.getChildAt(0).getHeight() > 0);
        awaitAsTimeGoesBy(() -> "cube.gcode".contentEquals(((TextView) activity.findViewById(R.id.tv_selected_file_name)).getText()));
    }

    @Test
    public void theRenderScreenOpensFromAFilesDetailsAndDrawsAFileWithoutTypeComments() throws Exception {
        // A plain slicer's output: moves before any line that names a type.
        upload("plain.gcode", "G1 Z0.2\nG1 X10 Y10 E1\nG1 X20 Y10 E2\nG1 X20 Y20 E3\n", false);
        final HomeActivity activity = startMainScreen();
        activity.getActions().onActionFiles();
        final ViewGroup list = activity.findViewById(R.id.fl_fullScreen);
        awaitAsTimeGoesBy(() -> list.findViewById(R.id.recyclerView) != null
                    && row(list.findViewById(R.id.recyclerView), R.id.tv_file_name, "plain.gcode") != null);
        row(list.findViewById(R.id.recyclerView), R.id.tv_file_name, "plain.gcode").performClick();
        final HomeFragmentHelper fragments = activity.getFragments();
        awaitAsTimeGoesBy(() -> fragments.fileDetails != null && fragments.fileDetails.file != null);

        // The render button's own path past the licence check (which stays as it is).
        new Render2DPermissionCallback(fragments.fileDetails, fragments.fileDetails.file).invoke(true);
        final Intent render = shadowOf(activity).getNextStartedActivity();
        final RenderFileActivity screen = Robolectric.buildActivity(RenderFileActivity.class, render).setup().get();
        final ViewGroup container = screen.findViewById(R.id.fl_2D_render_container);
        awaitAsTimeGoesBy(() -> container.getChildCount() > 0 && container.getChildAt(0).getWidth() > 0
                    && ((Layer2D) container.getChildAt(0)).coordinates != null && !((Layer2D) container.getChildAt(0)).coordinates.isEmpty());
        final Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
        container.getChildAt(0).draw(new Canvas(bitmap));
    }

    /** A render screen that goes (as on a turn of the device) before its file has come draws nothing for it. */
    @Test
    public void aRenderScreenGoneDuringItsDownloadDrawsNothing() throws Exception {
        upload("plain.gcode", "G1 Z0.2\nG1 X10 Y10 E1\nG1 X20 Y10 E2\nG1 X20 Y20 E3\n", false);
        final Intent render = new Intent(RuntimeEnvironment.getApplication(), RenderFileActivity.class)
                .putExtra(RenderFileActivity.EXTRA_KEY_SERVER_FILE_DETAILS, report("/api/files/local/plain.gcode").toString());
        // The download waits until the screen has gone.
        final PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        final ActivityController<RenderFileActivity> screen = Robolectric.buildActivity(RenderFileActivity.class, render).setup();
        final ViewGroup container = screen.get().findViewById(R.id.fl_2D_render_container);
        screen.pause().stop().destroy();
        downloads.runAll();
        final long end = System.currentTimeMillis() + 2_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertEquals(0, container.getChildCount());
    }

    /** One Back closes a file's details opened from the files in full screen (while these still slide
     * out of full screen), and the files come back full screen. */
    @Test
    public void oneBackClosesFileDetailsOpenedFromTheFilesInFullScreen() throws Exception {
        upload("cube.gcode", "G28\n", false);
        final HomeActivity activity = startMainScreen();
        activity.getActions().onActionFiles();
        final ViewGroup list = activity.findViewById(R.id.fl_fullScreen);
        awaitAsTimeGoesBy(() -> list.findViewById(R.id.recyclerView) != null
                    && row(list.findViewById(R.id.recyclerView), R.id.tv_file_name, "cube.gcode") != null);
        row(list.findViewById(R.id.recyclerView), R.id.tv_file_name, "cube.gcode").performClick();
        assertTrue(activity.getActions().mFileDetailsShowing);

        activity.onBackPressed();
        assertFalse(activity.getActions().mFileDetailsShowing);
        awaitAsTimeGoesBy(() -> activity.getFragments().getFiles().isFullScreen());
    }

    /** A printed file's details show its average and its last print time, each on its own row. */
    @Test
    public void aFilesDetailsShowItsAverageAndLastPrintTimes() throws Exception {
        upload("cube.gcode", "G28\n", false);
        final HomeActivity activity = startMainScreen();
        awaitAsTimeGoesBy(() -> Printoid.getCache().getPrinterProfiles().getCurrentProfile() != null);
        activity.getActions().onActionFiles();
        final ViewGroup list = activity.findViewById(R.id.fl_fullScreen);
        awaitAsTimeGoesBy(() -> list.findViewById(R.id.recyclerView) != null
                    && row(list.findViewById(R.id.recyclerView), R.id.tv_file_name, "cube.gcode") != null);
        row(list.findViewById(R.id.recyclerView), R.id.tv_file_name, "cube.gcode").performClick();
        awaitAsTimeGoesBy(() -> activity.getFragments().fileDetails != null && activity.getFragments().fileDetails.file != null);
        final FragmentFileDetails details = activity.getFragments().fileDetails;
        // Printed on the server's profile: 1 h on average, 1 h 30 the last time.
        final String profile = Printoid.getCache().getPrinterProfiles().getCurrentProfile().getId();
        details.file.setStatistics(new Statistics(Map.of(profile, 3600.0), Map.of(profile, 5400.0)));
        details.setFile(details.file, details.position);

        final ViewGroup rows = details.detailsRecycler;
        for (final int[] expected : new int[][] {{R.string.average_print_time_label, 3600}, {R.string.last_print_time_label, 5400}}) {
            awaitAsTimeGoesBy(() -> row(rows, R.id.tv_label, activity.getString(expected[0])) != null);
            assertEquals(TimeTool.toEasyRead(expected[1], true),
                    ((TextView) row(rows, R.id.tv_label, activity.getString(expected[0])).findViewById(R.id.tv_value)).getText().toString());
        }
    }

    private int reported(final String path) {
        try {
            return report(path).get("_code").getAsInt();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
