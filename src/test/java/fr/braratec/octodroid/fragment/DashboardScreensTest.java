package fr.braratec.octodroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static fr.braratec.octodroid.StandInHome.until;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.HomeStartTest;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.StandInHome;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.config.TitleBarConfig;
import fr.braratec.octodroid.config.enumeration.BabySteppingMode;
import fr.braratec.octodroid.processor.AppSocket;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.ui.dialog.InputDialog;
import fr.braratec.octodroid.ui.view.text.ChangingTextView;

/**
 * The main screen's own feature screens, from the launcher on a profile pointing at the stand-in
 * with its printer connected: the printer's connection, control, temperatures,
 * the job's buttons, printer tools and the screen saver.
 */
public class DashboardScreensTest extends StandInTestBase {

    /** The pull is an app-wide single instance: the next test's application makes it anew. */
    @After
    public void closeTheAppSocket() throws Exception {
        AppSocket.close();
    }

    private HomeActivity startMainScreen() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        HomeStartTest.onboardingDone(application);
        connectPrinter();
        final HomeActivity activity = StandInHome.open();
        await(() -> "Operational".equals(Printoid.getCache().getConnection().getCurrent().getState()));
        // The app's push socket authenticated (the stand-in gives the lines it holds then to that
        // socket alone), and the test a client beside it, so that the lines sent show to the test.
        await(() -> standIn.getPushClients() > 0);
        stayPushClient();
        return activity;
    }

    private void awaitSent(final String line) {
        await(() -> {
            try {
                return sentLines().contains(line);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Typed as the keyboard types: through the field's input connection, so its input type applies. */
    private static void type(final EditText field, final String text) {
        field.requestFocus();
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private String reported(final String path, final String state) throws Exception {
        return report(path).get(state).toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The quick-access connect icon disconnects the printer once confirmed, then opens the connection panel, whose button connects it. */
    @Test
    public void theConnectIconDisconnectsOnceConfirmedAndItsPanelConnects() throws Exception {
        final HomeActivity activity = startMainScreen();
        final View connect = activity.findViewById(R.id.iv_qa_connect);

        connect.performClick();
        StandInHome.answer(activity.getSupportFragmentManager(), "disconnect", DialogInterface.BUTTON_POSITIVE);
        until(() -> reported("/api/connection", "current").contains("\"Closed\"")
                    && !Printoid.getCache().getConnection().getCurrent().isConnected());

        connect.performClick();
        final FragmentPrinterConnection panel = activity.getFragments().printerConnection;
        until(() -> panel.validateButton != null && panel.validateButton.isShown());
        panel.validateButton.performClick();
        until(() -> reported("/api/connection", "current").contains("\"Operational\""));
    }

    /** A server without the Octolapse plugin (the stand-in has none) is pulled without a throw. */
    @Test
    public void aServerWithoutOctolapseIsPulledWithoutAThrow() throws Exception {
        final List<Throwable> thrown = new CopyOnWriteArrayList<>();
        final Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            startMainScreen();
            // As the socket's Octolapse messages ask it; its answer is handed on at the main thread.
            PullProcessor.getPullEngine().getOctolapsePlugin(true);
            final long end = System.currentTimeMillis() + 2000;
            await(() -> System.currentTimeMillis() > end);
            assertEquals("[]", thrown.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** The monitor's buttons print the selected file, then pause, resume and cancel the print, each once confirmed. */
    @Test
    public void theMonitorPrintsPausesResumesAndCancels() throws Exception {
        connectPrinter();
        upload("cube.gcode", "G28\nG1 Z0.2\nG1 X10 E1\n".repeat(1000), false);
        post("/api/files/local/cube.gcode", "{\"command\":\"select\"}");
        final FragmentMonitor monitor = startMainScreen().getFragments().getMonitor();
        until(() -> monitor.playButton.isShown() && "cube.gcode".contentEquals(monitor.fileNameText.getText()));

        monitor.playButton.performClick();
        confirm();
        until(() -> reported("/api/job", "state").equals("\"Printing\"") && monitor.pauseButton.isShown());
        monitor.pauseButton.performClick();
        confirm();
        until(() -> reported("/api/job", "state").equals("\"Paused\"") && monitor.resumeButton.isShown());
        monitor.resumeButton.performClick();
        confirm();
        until(() -> reported("/api/job", "state").equals("\"Printing\"") && monitor.stopButton.isShown());
        monitor.stopButton.performClick();
        confirm();
        until(() -> reported("/api/job", "state").equals("\"Operational\""));
    }

    @Test
    public void theControlKeypadSetsTheFanAndTheArrowsJog() throws Exception {
        final HomeActivity activity = startMainScreen();

        activity.findViewById(R.id.iv_picto_fan).performClick();
        final AlertDialog keypad = ShadowAlertDialog.getLatestAlertDialog();
        keypad.findViewById(R.id.tv_button_5).performClick();
        keypad.findViewById(R.id.tv_button_0).performClick();
        assertEquals("50", ((TextView) keypad.findViewById(R.id.editText_value)).getText().toString());
        keypad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 50 % of the fan's 255.
        awaitSent("M106 S127");
        // The keyboard's fan step moves the first fan on from there: 60 %.
        activity.incrementFan(0, 10);
        awaitSent("M106 S153");

        activity.findViewById(R.id.iv_control_x_right).performClick();
        awaitSent("G1 X10.0");
    }

    @Test
    public void theNozzleSliderKeypadSetsTheToolTarget() throws Exception {
        final HomeActivity activity = startMainScreen();

        // One nozzle slider for the printer's one extruder, beside the fan, bed and chamber ones.
        final ViewGroup nozzles = activity.findViewById(R.id.ll_ext_sliders_container);
        assertEquals(1, nozzles.getChildCount());
        nozzles.getChildAt(0).findViewById(R.id.iv_picto).performClick();
        final AlertDialog keypad = ShadowAlertDialog.getLatestAlertDialog();
        keypad.findViewById(R.id.tv_button_2).performClick();
        keypad.findViewById(R.id.tv_button_0).performClick();
        keypad.findViewById(R.id.tv_button_0).performClick();
        keypad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitSent("M104 T0 S200.0");
    }

    /** The distance chosen in the printer tools is the jog's, still once the profile settings (which load the config) have been opened. */
    @Test
    public void thePrinterToolsDistanceIsTheJogDistance() throws Exception {
        final HomeActivity activity = startMainScreen();

        activity.getActions().onActionPrinterTools();
        await(() -> activity.findViewById(R.id.rg_distance) != null);
        final View one = activity.findViewById(R.id.rb_distance_2);
        assertEquals("1", ((TextView) one).getText().toString());
        one.performClick();
        activity.getActions().onActionProfileSettings();
        await(() -> activity.getActions().mProfileSettingsShowing && activity.getFragments().profileSettings.isResumed());

        activity.findViewById(R.id.iv_control_x_right).performClick();
        awaitSent("G1 X1.0");
    }

    /** The feed rate and flow bars, tapped at their far right, send and show the config's maxima. */
    @Test
    public void thePrinterToolsRateBarsEndAtTheConfigsMaxima() throws Exception {
        final HomeActivity activity = startMainScreen();

        activity.getActions().onActionPrinterTools();
        await(() -> activity.findViewById(R.id.seekBar_flowrate) != null && activity.findViewById(R.id.seekBar_flowrate).getWidth() > 0);
        tapFarRight(activity.findViewById(R.id.seekBar_feedrate));
        awaitSent("M220 S200");
        assertEquals("200%", ((TextView) activity.findViewById(R.id.textView_feedrate)).getText().toString());
        tapFarRight(activity.findViewById(R.id.seekBar_flowrate));
        awaitSent("M221 S125");
        assertEquals("125%", ((TextView) activity.findViewById(R.id.textView_flowrate)).getText().toString());
    }

    private static void tapFarRight(final View bar) {
        final long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth(), bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth(), bar.getHeight() / 2f, 0));
    }

    @Test
    public void eachExtruderOfTheProfileHasItsIconInThePrinterTools() throws Exception {
        // Two extruders set earlier in the profile's settings, not taken from the server's printer
        // profile (whose pull, once the app runs, would write its one extruder over them).
        final Application application = RuntimeEnvironment.getApplication();
        ServerConfig.load(application);
        ServerConfig.setEnableAutoConfig(false);
        ServerConfig.setExtrudersCount(2);
        ServerConfig.save(application);
        final HomeActivity activity = startMainScreen();

        activity.getActions().onActionPrinterTools();
        await(() -> activity.findViewById(R.id.ll_extruders_presets) != null
                     && ((ViewGroup) activity.findViewById(R.id.ll_extruders_presets)).getChildCount() == 2);
        final ViewGroup rows = activity.findViewById(R.id.ll_extruders_presets);
        for (int i = 0; i < 2; i++) {
            assertTrue(((ImageView) rows.getChildAt(i).findViewById(R.id.iv_ext)).getDrawable() != null);
        }
    }

    /** The temperature card's tiles read each heater's current and target values, beside a chart given half of the card at least. */
    @Test
    public void theTemperatureCardReadsItsValuesBesideItsChart() throws Exception {
        final HomeActivity activity = startMainScreen();
        final ViewGroup tiles = activity.findViewById(R.id.rcv_vertical);
        await(() -> tiles.getChildCount() > 0);

        final String value = ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_temperature_value)).getText().toString();
        assertTrue(value, value.matches("(off|[0-9.]+°)\n(off|[0-9.]+°)"));
        assertTrue(2 * activity.findViewById(R.id.plot_temperature).getWidth() >= activity.findViewById(R.id.viewGroup_root_temperature).getWidth());
    }

    /** Under a 180° target the chart's left axis has room for its widest label, 172.8°C, and above its top one, 216°C;
     * the last time label, centred on the plot's right edge, ends inside the chart (drawn as a device draws text, to measure it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTemperatureChartHasRoomForItsLabels() throws Exception {
        final HomeActivity activity = startMainScreen();
        post("/api/printer/tool", "{\"command\":\"target\",\"targets\":{\"tool0\":180}}");
        final LineChart chart = activity.findViewById(R.id.plot_temperature);
        await(() -> chart.getData() != null && chart.getData().getYMax() == 180f && chart.getData().getXMax() > chart.getData().getXMin());
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        final YAxis axis = chart.getAxisLeft();
        final float density = activity.getResources().getDisplayMetrics().density;
        final Paint paint = new Paint();
        paint.setTypeface(axis.getTypeface());
        paint.setTextSize(axis.getTextSize() * density);
        // Each label ends 3 dp left of the plot, its baseline a third of its size under its line.
        assertTrue(chart.toPixelX(chart.getData().getXMin()) - 3 * density >= paint.measureText(axis.getValueFormatter().getFormattedValue(172.8f)));
        assertTrue(chart.toPixelY(216f) + paint.getTextSize() / 3f + paint.ascent() >= 0f);
        paint.setTextSize(chart.getXAxis().getTextSize() * density);
        final float last = chart.getData().getXMax();
        assertTrue(chart.toPixelX(last) + paint.measureText(chart.getXAxis().getValueFormatter().getFormattedValue(last)) / 2f <= chart.getWidth());
    }

    @Test
    public void aTypedTemperatureIsSentAsTargetAndLettersAreNotTaken() throws Exception {
        final HomeActivity activity = startMainScreen();
        activity.getFragments().switchTemperatureFullScreen(true, false);
        await(() -> activity.findViewById(R.id.et_heater_head_target) != null && activity.findViewById(R.id.et_heater_head_target).isShown());

        final EditText head = activity.findViewById(R.id.et_heater_head_target);
        type(head, "210");
        head.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitSent("M104 T0 S210.0");

        final EditText bed = activity.findViewById(R.id.et_bed_target);
        type(bed, "abc");
        assertEquals("", bed.getText().toString());
        bed.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertFalse(sentLines().contains("M140"));
    }

    /** The length extruded from the temperature tools is kept as the control's, still once the profile settings (which load the config) have been opened. */
    @Test
    public void theTemperatureToolsExtrusionLengthIsKept() throws Exception {
        final HomeActivity activity = startMainScreen();
        activity.getFragments().switchTemperatureFullScreen(true, false);
        await(() -> activity.findViewById(R.id.et_extruder_distance) != null && activity.findViewById(R.id.et_extruder_distance).isShown());

        type(activity.findViewById(R.id.et_extruder_distance), "7");
        activity.findViewById(R.id.btn_extrude).performClick();
        awaitSent("G1 E7.0");
        activity.getActions().onActionProfileSettings();
        await(() -> activity.getActions().mProfileSettingsShowing && activity.getFragments().profileSettings.isResumed());

        activity.findViewById(R.id.iv_control_retract).performClick();
        awaitSent("G1 E-7.0");
    }

    @Test
    public void theScreenSaverShowsThePrinterState() throws Exception {
        final HomeActivity activity = startMainScreen();

        // Hosted as the main screen hosts it; the licence check in front of it stays as it is.
        activity.getFragments().replaceFragment(R.id.fl_feature, new FragmentScreenSaver(), FragmentScreenSaver.class);
        activity.findViewById(R.id.feature_container).setVisibility(View.VISIBLE);
        await(() -> activity.findViewById(R.id.viewGroup_root_screensaver) != null
                     && activity.findViewById(R.id.viewGroup_root_screensaver).findViewById(R.id.tv_printer_state).getWidth() > 0);

        final View screenSaver = activity.findViewById(R.id.viewGroup_root_screensaver);
        assertEquals("Operational", ((TextView) screenSaver.findViewById(R.id.tv_printer_state)).getText().toString());
        assertEquals("Stand-in", ((TextView) screenSaver.findViewById(R.id.tv_profile_name)).getText().toString());
        assertTrue(screenSaver.findViewById(R.id.tv_printer_state).getHeight() > 0);
    }

    /** In each of the printer tools' radio groups, the button of a value given again (typed) after its bar went to
     * its far left shows checked, and stays checked once tapped again. */
    @Test
    public void thePrinterToolsRadioButtonOfTheValueGivenAgainIsChecked() throws Exception {
        // The baby steps' card shows for a firmware that has them.
        ServerConfig.load(RuntimeEnvironment.getApplication());
        ServerConfig.setBabySteppingMode(BabySteppingMode.REPRAP_FIRMWARE_118);
        ServerConfig.save(RuntimeEnvironment.getApplication());
        final HomeActivity activity = startMainScreen();
        activity.getActions().onActionPrinterTools();
        await(() -> activity.findViewById(R.id.seekBar_baby_stepping) != null && activity.findViewById(R.id.seekBar_baby_stepping).getWidth() > 0);
        final Object[][] groups = {{R.id.seekBar_move_distance, R.id.rb_distance_4, InputDialog.Type.TRAVEL, 100},
            {R.id.seekBar_extruder_length, R.id.rb_extrusion_length_3, InputDialog.Type.EXTRUSION, 10},
            {R.id.seekBar_baby_stepping, R.id.rb_baby_step_2, InputDialog.Type.BABY_STEPPING, 5}};
        for (Object[] group : groups) {
            final RadioButton button = activity.findViewById((Integer) group[1]);
            button.performClick();
            final View bar = activity.findViewById((Integer) group[0]);
            final long now = SystemClock.uptimeMillis();
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, bar.getHeight() / 2f, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, bar.getHeight() / 2f, 0));
            assertFalse(button.isChecked());
            activity.getFragments().moreTools.onValueInput((InputDialog.Type) group[2], (Integer) group[3]);
            assertTrue(button.getText().toString(), button.isChecked());
            button.performClick();
            assertTrue(button.getText().toString(), button.isChecked());
        }
    }

    /** While printing, the title bar reads the G-code progress as a whole percent; shown whole at 320 dp, number included, from 10 % up; so is the remaining time. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTitleBarReadsTheProgressAsAWholePercent() throws Exception {
        // Its texts turn each second (5 s unless set), so the percent, the third, shows within a wait.
        TitleBarConfig.load(RuntimeEnvironment.getApplication());
        TitleBarConfig.setChangeDelayMs(1000);
        TitleBarConfig.save(RuntimeEnvironment.getApplication());
        final ChangingTextView title = startMainScreen().findViewById(R.id.tv_printer_state);
        upload("cube.gcode", "G28\nG1 Z0.2\nG1 X10 E1\n".repeat(300), true);
        until(() -> title.getText().toString().matches("(.* )?[1-9][0-9]+ %"));
        assertEquals(0, title.getLayout().getEllipsisCount(0));
        until(() -> title.getText().toString().matches("[0-9]+min [0-9]{2}s left"));
        assertEquals(0, title.getLayout().getEllipsisCount(0));
    }

    /** A fling on the title bar is one swipe: an upward one reads as to the left, as a leftward one does, and a diagonal one reports once. */
    @Test
    public void aFlingOnTheTitleBarIsOneSwipe() throws Exception {
        final ChangingTextView title = startMainScreen().findViewById(R.id.tv_printer_state);
        final List<String> swipes = new CopyOnWriteArrayList<>();
        title.setSwipeListener(new ChangingTextView.OnSwipeListener() {
            @Override
            public void onSwipeToLeft() {
                swipes.add("left");
            }

            @Override
            public void onSwipeToRight() {
                swipes.add("right");
            }
        });
        fling(title, 0, -300);
        fling(title, -300, -300);
        assertEquals("[left, left]", swipes.toString());
    }

    private static void fling(final View view, final float dx, final float dy) {
        final long now = SystemClock.uptimeMillis();
        final float x = 400, y = 400;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The nozzle tile's icon, in the nozzle's colour as its value, shows on the dark tile (2:1 at least; it was 1:1). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theNozzleTilesIconShowsOnItsTile() throws Exception {
        final ViewGroup tiles = startMainScreen().findViewById(R.id.rcv_vertical);
        await(() -> tiles.getChildCount() > 0 && tiles.getChildAt(0).getWidth() > 0);
        final View tile = tiles.getChildAt(0);
        final View icon = tile.findViewById(R.id.iv_temperature_type);
        final Bitmap shot = Bitmap.createBitmap(tile.getWidth(), tile.getHeight(), Bitmap.Config.ARGB_8888);
        tile.draw(new Canvas(shot));
        final int iconColor = shot.getPixel(icon.getLeft() + icon.getWidth() / 2, icon.getTop() + icon.getHeight() / 2);
        assertTrue(ColorUtils.calculateContrast(iconColor, shot.getPixel(1, tile.getHeight() / 2)) >= 2);
    }

    /** The chart keeps its curves, the samples the stand-in reported before (the nozzle's at 21° before it heated), from the card to full screen and back. */
    @Test
    public void theTemperatureChartKeepsItsCurvesFromTheCardToFullScreenAndBack() throws Exception {
        final HomeActivity activity = startMainScreen();
        final FragmentTemperature temperature = activity.getFragments().getTemperature();
        // A few seconds of 21° samples first (the chart leaves out a history's first second).
        await(() -> temperature.currentHeadDataSets.get(0).getEntryCount() >= 3);
        post("/api/printer/tool", "{\"command\":\"target\",\"targets\":{\"tool0\":180}}");
        await(() -> temperature.currentHeadDataSets.get(0).getYMax() >= 60f);

        for (final int container : new int[] {R.id.fl_fullScreen, R.id.fl_temperature}) {
            activity.getFragments().switchTemperatureFullScreen(container == R.id.fl_fullScreen, false);
            await(() -> activity.findViewById(container).findViewById(R.id.plot_temperature) != null
                         && temperature.currentHeadDataSets.get(0).getYMin() < 40f);
        }
    }
}
