/*
 * Tests PullProcessor's notifications by faking the end of a worker run. Each run writes a printer
 * state and job figures into the app-wide ServerCache and gives the processor a fresh work id. It
 * then passes PullProcessorStateObserver a SUCCEEDED WorkInfo carrying that id. From the state,
 * the observer sets the processor's printing mode and decides which notification to post, under
 * which id and channel. Further runs are not scheduled, and the processor singleton is dropped
 * after each test. The last test instead follows real prints on an OctoPrintStandIn server,
 * shortening each job by moving its start time back.
 */
package fr.braratec.octodroid.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.WorkInfo;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.StandInHome;
import fr.braratec.octodroid.api.server.octoprint.model.ServerCache;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.NotificationTool;

import standin.octoprint.OctoPrintStandIn;
import unnamed.PullProcessorStateObserver;

/**
 * What a pulled printer state turns into as a notification: each end of a worker run hands the
 * state to {@link PullProcessorStateObserver}, which drives the printing mode of the
 * {@link PullProcessor} and its notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class PullStateNotificationTest {

    private Context context;
    /**
     * The app-wide instance the observer drives; it is dropped in tearDown.
     */
    private PullProcessor processor;
    /**
     * Built on this test's processor, so the states handed to it change that processor.
     */
    private PullProcessorStateObserver observer;
    /**
     * Shadow of the system notification manager, used to read back posted notifications by id.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Set up before the processor singleton is fetched below.
        StandInHome.newWorkManager(RuntimeEnvironment.getApplication());
        AppConfig.load(context);
        // Notifications are on by default; one test turns them off to check that nothing is
        // posted.
        AppConfig.setEnableNotifs(true);
        processor = PullProcessor.getInstance();
        // The next runs are not posted: only the state change of this run is looked at.
        PullProcessor.schedulingEnabled = false;
        observer = new PullProcessorStateObserver(processor);
        notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void tearDown() throws Exception {
        // The processor is an app-wide single instance: the next test's app gets a new one.
        AppSocket.close();
    }

    /**
     * The WorkInfo carries the id just set on the processor, so the observer reads it as the end
     * of the processor's own current run, with the state written just before.
     */
    private void runEnds(String printerState) {
        Printoid.getCache().getConnection().getCurrent().setState(printerState);
        processor.workId = UUID.randomUUID();
        observer.onChanged(new WorkInfo(processor.workId, WorkInfo.State.SUCCEEDED, Collections.emptySet(), Data.EMPTY, Data.EMPTY, 0, 0));
    }

    /**
     * The file name becomes the notification title, and the 1000 s estimate stays fixed;
     * completion, elapsed and remaining seconds vary per test.
     */
    private void jobAt(double completion, long printTime, long printTimeLeft) {
        ServerCache cache = Printoid.getCache();
        cache.getJob().getJob().getFile().setName("cube.gcode");
        cache.getJob().getJob().setEstimatedPrintTime(1000.0);
        cache.getJob().getProgress().setCompletion(completion);
        cache.getJob().getProgress().setPrintTime(printTime);
        cache.getJob().getProgress().setPrintTimeLeft(printTimeLeft);
    }

    @Test
    public void jobStartingSwitchesToPrintingAndShowsTheBackgroundNotification() {
        // Completion 0 with 1000 s left describes a job that has just begun.
        jobAt(0.0, 0, 1000);
        runEnds("Printing");

        // A Printing state seen while not printing switches printing mode on and posts the
        // background notification.
        assertTrue(processor.isPrinting());
        Notification ongoing = notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID);
        assertNotNull(ongoing);
        assertEquals(NotificationTool.BACKGROUND_PROCESS_CHANNEL, ongoing.getChannelId());
        // FLAG_ONGOING_EVENT marks a notification the user cannot swipe away.
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void printingShowsTheTimeProgressAndPausedSaysSo() {
        // Already printing, so this run updates the job notification instead of posting the start
        // notice.
        processor.setPrinting(true);
        // 420 s of an estimated 1000 s: 42.0 %, shown on a bar counting per mille.
        jobAt(40.0, 420, 580);
        runEnds("Printing");

        Notification job = notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID);
        assertEquals(NotificationTool.CURRENT_JOB_CHANNEL, job.getChannelId());
        // The bar reads 420 of 1000 from 420 s elapsed over the 1000 s estimate, not from the
        // completion of 40 passed to jobAt.
        assertEquals(1000, job.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals(420, job.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("cube.gcode", job.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(R.string.notif_printing_percent, 42), job.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Paused keeps printing mode on and the same 42 %; only the text changes.
        runEnds("Paused");
        job = notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID);
        assertEquals(context.getString(R.string.notif_paused_percent, 42), job.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(processor.isPrinting());
    }

    @Test
    public void jobEndingReplacesTheOngoingNotificationByItsOutcome() {
        processor.setPrinting(true);
        jobAt(100.0, 1000, 0);
        // Operational while printing ends printing mode: the background notification is cancelled
        // and an outcome alert is posted under the alerts id.
        runEnds("Operational");

        assertFalse(processor.isPrinting());
        assertNull(notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID));
        Notification ended = notifications.getNotification(NotificationTool.ALERTS_NOTIF_ID);
        assertEquals(NotificationTool.JOB_ENDED_CHANNEL, ended.getChannelId());
        assertEquals(context.getString(R.string.notif_print_completed), ended.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // A job cut short tells the state the printer ended in, not a completed print.
        processor.setPrinting(true);
        // 37 % done with 630 s left, then an error state, so the alert's title comes from the
        // error string.
        jobAt(37.0, 370, 630);
        runEnds("Printer connection error");
        ended = notifications.getNotification(NotificationTool.ALERTS_NOTIF_ID);
        assertEquals(context.getString(R.string.printer_state_error), ended.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void nothingIsShownWhenNotificationsAreOff() {
        // Switched off before any run, so the start, progress and end that follow must post
        // nothing at all.
        AppConfig.setEnableNotifs(false);
        jobAt(10.0, 100, 900);
        runEnds("Printing");
        runEnds("Printing");
        runEnds("Operational");

        // size counts every notification still shown, whatever its id.
        assertEquals(0, notifications.size());
    }

    /** Followed from the app's start, prints of these lengths end on the stand-in with the completed notification. */
    @Test
    public void printsOf701And1201And2001LinesEndWithTheCompletedNotification() throws Exception {
        final OctoPrintStandIn server = StandInHome.newServer();
        // The server is connected to a printer before the app is started on it.
        StandInHome.post(server, "/api/connection", "{\"command\":\"connect\"}");
        StandInHome.start(server);
        // Each length runs as its own job, in turn, on the same server and app.
        for (int lines : new int[] {701, 1201, 2001}) {
            StandInHome.upload(server, lines + ".gcode", "G1 X1\n".repeat(lines), true);
            // Waits for printing mode, so the job has started before its start time is moved.
            StandInHome.until(() -> PullProcessor.getInstance().isPrinting());
            // The stand-in prints a line in 50 ms: its job is made to have started that long ago.
            final Field field = OctoPrintStandIn.class.getDeclaredField("mState");
            field.setAccessible(true);
            final Object state = field.get(server);
            final Field jobStart = state.getClass().getDeclaredField("jobStart");
            jobStart.setAccessible(true);
            // The change is made while holding the state object's monitor, so it cannot interleave
            // with other code that synchronizes on that object.
            synchronized (state) {
                jobStart.setLong(state, jobStart.getLong(state) - lines * 50L);
            }
            // Leaving printing mode is what posts the outcome alert read below.
            StandInHome.until(() -> !PullProcessor.getInstance().isPrinting());
            final Notification ended = notifications.getNotification(NotificationTool.ALERTS_NOTIF_ID);
            // For a completed print the text is the file name and the title is the completed
            // string.
            assertEquals(lines + ".gcode", ended.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(context.getString(R.string.notif_print_completed), ended.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        }
        StandInHome.stop(server);
    }
}
