/*
 * Checks the 4x2 job widget through Robolectric's app widget manager. setUp registers one widget
 * instance for the provider. render() builds a JobModel with a given state, completion and time
 * left, passes it to the provider's updateWidget and returns the view the manager built for that
 * widget; the state tests read texts, the progress bar and the visibility of the four action
 * buttons from it. The other tests use the inherited connectPrinter, upload, post, report and
 * await helpers to give the printer a server-side job. They then go through the configuration
 * activity or the pause dialog and wait for the job state to change.
 */
package fr.braratec.octodroid.widget;

import static fr.braratec.octodroid.StandInHome.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.widget.job.WidgetJob4x2Activity;
import fr.braratec.octodroid.widget.job.WidgetJob4x2Provider;

/**
 * The job widget, configured on a printer whose server is the stand-in, shows its job; what it
 * shows for each job state the server reports: progress, times and which of the print / pause /
 * stop / restart buttons are offered.
 */
public class WidgetJobStateTest extends StandInTestBase {

    private Context context;
    private AppWidgetManager appWidgetManager;
    private ShadowAppWidgetManager shadowManager;
    /**
     * Reassigned when a second widget is created, after which render() draws that one.
     */
    private int widgetId;
    /**
     * A single provider instance, called directly instead of through an update broadcast.
     */
    private final WidgetJob4x2Provider provider = new WidgetJob4x2Provider();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.load(context);
        appWidgetManager = AppWidgetManager.getInstance(context);
        shadowManager = shadowOf(appWidgetManager);
        // createWidget returns a new widget id bound to the provider, with this layout inflated
        // for it.
        widgetId = shadowManager.createWidget(WidgetJob4x2Provider.class, R.layout.octo_widget_job_4x2);
    }

    /**
     * The same id is both the only id to update and the one to draw, and the job is shown for the
     * profile current at the time of the call.
     */
    private View render(String state, double completion, long printTimeLeft) {
        JobModel job = new JobModel();
        job.setState(state);
        job.getProgress().setCompletion(completion);
        job.getProgress().setPrintTimeLeft(printTimeLeft);
        job.getJob().getFile().setName("cube.gcode");
        provider.updateWidget(context, appWidgetManager, new int[]{widgetId}, widgetId, OctoPrintProfile.getCurrent(), job);
        // getViewFor returns the view the manager built from the latest RemoteViews applied to
        // this widget.
        return shadowManager.getViewFor(widgetId);
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Placed, then configured as the launcher starts its configuration, the widget shows the job of the printer picked. */
    @Test
    public void aConfiguredWidgetShowsTheJobOfThePrinterPicked() throws Exception {
        // One uploaded file, selected through the files API, so the server's job names cube.gcode.
        connectPrinter();
        upload("cube.gcode", "G28\n", false);
        post("/api/files/local/cube.gcode", "{\"command\":\"select\"}");

        // Robolectric hands a broadcast that names its receiver to every receiver of its action; on a
        // device only the named provider gets it (the others would draw their own widget over it).
        for (ShadowApplication.Wrapper receiver : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())) {
            if (receiver.broadcastReceiver instanceof AppWidgetProvider && !(receiver.broadcastReceiver instanceof WidgetJob4x2Provider)) {
                // Unregistered through the context that registered it, so later broadcasts reach
                // only the job widget's provider.
                receiver.context.unregisterReceiver(receiver.broadcastReceiver);
            }
        }
        // Started the way a launcher starts a configuration activity, with the widget id as the
        // only extra.
        final WidgetJob4x2Activity configure = Robolectric.buildActivity(WidgetJob4x2Activity.class,
                new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().get();
        // Clicking the printer item picks it, and the activity then finishes.
        configure.findViewById(R.id.tv_item_name).performClick();
        assertTrue(configure.isFinishing());

        // Until the provider's update has fetched the job, the widget shows its layout without it.
        await(() -> shadowManager.getViewFor(widgetId).findViewById(R.id.tv_information_file) != null
                    && "cube.gcode".equals(text(shadowManager.getViewFor(widgetId), R.id.tv_information_file)));
        assertEquals("Stand-in", text(shadowManager.getViewFor(widgetId), R.id.tv_information_profile_name));
    }

    @Test
    public void printingJobShowsItsProgressAndOffersPauseAndStop() {
        View root = render("Printing", 42.37, 600);

        // The expected text is formatted with the app's locale, so the decimal separator matches:
        // 42.37 gives 42.4 followed by a percent sign.
        assertEquals(String.format(AppConfig.getLocale(), "%.1f%%", 42.37), text(root, R.id.tv_information_progress));
        ProgressBar bar = root.findViewById(R.id.pb_print_progress_gcode);
        // The bar counts tenths of a percent: 42.37 × 10 = 423.7 shows as 424, so the value is
        // rounded rather than truncated.
        assertEquals(1000, bar.getMax());
        assertEquals(424, bar.getProgress());
        assertEquals("cube.gcode", text(root, R.id.tv_information_file));

        assertEquals(View.VISIBLE, visibility(root, R.id.iv_pause_print));
        assertEquals(View.VISIBLE, visibility(root, R.id.iv_stop_print));
        // Print stays in place but hidden, restart is gone.
        assertEquals(View.INVISIBLE, visibility(root, R.id.iv_play_print));
        assertEquals(View.GONE, visibility(root, R.id.iv_restart_print));
    }

    /** Pause on the widget asks first: its dialog's No closes it, its Yes pauses the server's print. */
    @Test
    public void pauseOnTheWidgetIsConfirmedInItsDialog() throws Exception {
        connectPrinter();
        // 2000 moves, so the job is still running when the pause finally reaches the server.
        upload("cube.gcode", "G1 X1\n".repeat(2000), true);
        // No first, then Yes: the No round must leave the print running, so that only the Yes
        // round pauses it.
        for (int answer : new int[] {R.string.no, R.string.yes}) {
            // Clicking the pause icon fires its pending intent, and idling the main looper lets
            // the resulting activity start be recorded.
            render("Printing", 10.0, 600).findViewById(R.id.iv_pause_print).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is built from the intent that the click started.
            final WidgetAlertDialog dialog = Robolectric.buildActivity(WidgetAlertDialog.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            // mTvPositive is expected to read Yes and mTvNegative No, and the label check below
            // confirms the pairing.
            final TextView button = answer == R.string.yes ? dialog.mTvPositive : dialog.mTvNegative;
            assertEquals(context.getString(answer), button.getText().toString());
            button.performClick();
            assertTrue(dialog.isFinishing());
        }
        // The server's job state is polled until it reports Paused.
        until(() -> "Paused".equals(report("/api/job").get("state").getAsString()));
    }

    /** Two job widgets on two printers: pause on the first one asks about the first printer. */
    @Test
    public void pauseOnAWidgetAsksAboutItsOwnPrinter() {
        // The profile current when the first widget is drawn, which its pause action must still
        // name later.
        final String printer = OctoPrintProfile.getCurrent().getProfileId();
        final View first = render("Printing", 10.0, 600);
        // After a second profile is created and saved, the next render draws the new widget for
        // the profile current at that point.
        OctoPrintProfile.createNewProfile(context);
        OctoPrintProfile.save(context);
        widgetId = shadowManager.createWidget(WidgetJob4x2Provider.class, R.layout.octo_widget_job_4x2);
        render("Printing", 10.0, 600);

        // The first widget's view keeps its own click action, so the dialog intent must still name
        // the first printer.
        first.findViewById(R.id.iv_pause_print).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The profile travels as a serializable extra under the key profile.
        assertEquals(printer, ((OctoPrintProfile.Profile) asked.getSerializableExtra("profile")).getProfileId());
    }

    @Test
    public void pausedJobOffersRestartInsteadOfPrint() {
        View root = render("Paused", 10.0, 600);

        // Restart takes the place of print, while pause stays visible.
        assertEquals(View.VISIBLE, visibility(root, R.id.iv_restart_print));
        assertEquals(View.GONE, visibility(root, R.id.iv_play_print));
        assertEquals(View.VISIBLE, visibility(root, R.id.iv_pause_print));
    }

    @Test
    public void idlePrinterShowsNoProgressNorTimesAndOffersPrint() {
        View root = render("Operational", 0.0, 600);

        // Zero completion shows the empty-progress string instead of a percentage.
        assertEquals(context.getString(R.string.printed_empty), text(root, R.id.tv_information_progress));
        assertEquals(0, ((ProgressBar) root.findViewById(R.id.pb_print_progress_gcode)).getProgress());
        // The remaining time counts only while a job runs.
        assertEquals("-- : --", text(root, R.id.textView_remaining_time));
        assertEquals(View.VISIBLE, visibility(root, R.id.iv_play_print));
        assertEquals(View.GONE, visibility(root, R.id.iv_restart_print));
    }

    @Test
    public void unknownStateOffersNoAction() {
        // A state text outside the ones handled above hides all four action buttons.
        View root = render("Printer connection error", 0.0, 0);

        assertEquals(View.GONE, visibility(root, R.id.iv_play_print));
        assertEquals(View.GONE, visibility(root, R.id.iv_pause_print));
        assertEquals(View.GONE, visibility(root, R.id.iv_stop_print));
        assertEquals(View.GONE, visibility(root, R.id.iv_restart_print));
    }
}
