package fr.braratec.octodroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.UUID;

import fr.braratec.octodroid.activity.PasswordActivity;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentFiles;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.tool.NotificationTool;
import fr.braratec.octodroid.tool.TimeTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.tutorial.TutorialActivity;
import fr.braratec.octodroid.ui.dialog.PrintingCompletedDialog;
import fr.braratec.octodroid.ui.view.image.LockerIcon;
import standin.octoprint.OctoPrintStandIn;

/**
 * The app's start from its launcher entry: the first screen on a fresh install, the main screen once a profile
 * exists, with its licence check.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void forgetProfilesOfAnEarlierApplication() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        // As in a new process, until the start's licence check answers.
        Printoid.licenseValid = true;
    }

    /** The controller of the activity launched last, to take it through the home key and back. */
    static ActivityController<HomeActivity> launched;

    public static HomeActivity launch(final Application application) {
        return launch(application, null);
    }

    /** From the launcher entry; with the screens' saved state, as after the process was ended. */
    static HomeActivity launch(final Application application, final Bundle savedState) {
        final Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertNotNull("a MAIN/LAUNCHER activity", launcher);
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());

        final ActivityController<HomeActivity> start = launched = Robolectric.buildActivity(HomeActivity.class, launcher);
        final HomeActivity activity = (savedState == null ? start.setup() : start.setup(savedState)).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Tutorial and onboarding done, as they leave it. */
    public static void onboardingDone(final Application application) {
        PreferencesManager.getSettings(application).edit()
                          .putBoolean(PreferencesManager.KEY_TUTORIAL_ENDED, true)
                          .putBoolean(PreferencesManager.KEY_FIRST_LAUNCH, false)
                          .commit();
    }

    /** Tutorial and onboarding done, and one profile made and saved by the app's own profile code. */
    public static void saveProfile(final Application application, final int port) {
        onboardingDone(application);
        OctoPrintProfile.load(application);
        OctoPrintProfile.createNewProfile(application);
        OctoPrintProfile.setServerName("Bench printer");
        OctoPrintProfile.setLanIp("127.0.0.1");
        OctoPrintProfile.setLanPort(port);
        OctoPrintProfile.setApiKey("0123456789ABCDEF0123456789ABCDEF");
        OctoPrintProfile.save(application);
    }

    @Test
    public void firstStartWithoutProfileOpensTheTutorial() {
        final Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof Printoid);

        final HomeActivity activity = launch(application);

        assertTrue(activity.isFinishing());
        final Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void startWithASavedProfileShowsTheMainScreen() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            saveProfile(application, server.getLocalPort());
            assertEquals(1, OctoPrintProfile.getProfilesCount());

            final HomeActivity activity = launch(application);

            assertFalse(activity.isFinishing());
            // No start screen comes before it (messages of the app may open over it).
            for (Intent next = shadowOf(application).getNextStartedActivity(); next != null; next = shadowOf(application).getNextStartedActivity()) {
                final String name = String.valueOf(next.getComponent());
                assertFalse(name, name.contains("Tutorial") || name.contains("Onboarding") || name.contains("Password") || name.contains("ProfileSelector"));
            }
            final ViewGroup content = activity.findViewById(R.id.vg_home_content);
            assertTrue("the dashboard is laid out", content.getChildCount() > 0);
            // It shows under the title bar, each of its cards with a size, and the menu icon can be seen.
            for (int id : new int[] {R.id.vg_home_content, R.id.cv_monitor, R.id.cv_temperature, R.id.cv_control, R.id.cv_files, R.id.iv_menu}) {
                final View view = activity.findViewById(id);
                assertTrue(view.getResources().getResourceEntryName(id), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            }
            // The lock quick access shows its current mode's icon, opaque.
            final LockerIcon lock = activity.findViewById(R.id.iv_qa_lock_screen);
            final ImageView icon = lock.currentMode == ScreenLockMode.OFF ? lock.offIcon : lock.currentMode == ScreenLockMode.FULL ? lock.fullIcon : lock.criticalFeaturesIcon;
            assertTrue(icon.isShown() && icon.getAlpha() == 1f && icon.getImageAlpha() == 255 && icon.getWidth() > 0);
            assertEquals("Bench printer", OctoPrintProfile.getServerName());
            // The licence check the main screen starts stays in force: without a key it refuses.
            assertFalse(Printoid.isLicenseValid());
        }
    }

    @Test
    public void withThePasswordLockerOnlyThePasswordScreensUnlockOpensTheMainScreen() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            saveProfile(application, server.getLocalPort());
            AppConfig.load(application);
            AppConfig.setEnablePasswordLocker(true);
            AppConfig.save(application);

            // Started by another app with the unlocked mark: the password is asked first.
            final Intent marked = new Intent(application, HomeActivity.class).putExtra(IntentProvider.EXTRA_ACTIVITY_UNLOCKED, true);
            assertTrue(Robolectric.buildActivity(HomeActivity.class, marked).setup().get().isFinishing());
            assertEquals(PasswordActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());

            // Started by the password screen once unlocked: the main screen opens.
            assertFalse(Robolectric.buildActivity(HomeActivity.class, IntentProvider.getHomeActivityIntent(application, true, null)).setup().get().isFinishing());
        }
    }

    @Test
    public void theStateSavedWithThePrinterConnectionShownReopensIt() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            saveProfile(application, server.getLocalPort());
            final ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class,
                application.getPackageManager().getLaunchIntentForPackage(application.getPackageName())).setup();
            first.get().getActions().onActionPrinterConnection();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(first.get().getActions().mPrinterConnectionShowing);
            // The system saves the screens' state as it ends the process, and starts it again with it.
            final Bundle saved = new Bundle();
            first.saveInstanceState(saved);

            assertTrue(launch(application, saved).getActions().mPrinterConnectionShowing);
        }
    }

    @Test
    public void restoredStartWithAGatedScreenKeepsTheRefusedLicence() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            saveProfile(application, server.getLocalPort());
            // The process was ended while the web interface was shown.
            final Bundle saved = new Bundle();
            saved.putBoolean("webinterface-fragment-showing", true);

            final HomeActivity activity = launch(application, saved);

            // The screen comes back through the licence's gate: refused, it offers the pro version.
            assertFalse(Printoid.isLicenseValid());
            assertFalse(activity.getActions().mWebInterfaceShowing);
            assertEquals(application.getString(R.string.alert_pro_feature_title),
                         shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
    }

    /** On a mobile network the public address is tried first; when it doesn't answer, the local one is. */
    @Test
    public void onAMobileNetworkAFailingPublicAddressFallsBackToTheLocalOne() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        final int closedPort;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closedPort = free.getLocalPort();
        }
        final OctoPrintStandIn server = StandInHome.newServer();
        try {
            saveProfile(application, server.getPort());
            OctoPrintProfile.setWanIp("127.0.0.1");
            OctoPrintProfile.setWanPort(closedPort);
            OctoPrintProfile.save(application);

            StandInHome.open();

            assertEquals(OctoPrintProfile.getFormattedLanIp(), Printoid.getServerIp().getIp());
        } finally {
            StandInHome.stop(server);
        }
    }

    @Test
    public void aProfilePickedInTheDrawerConnectsTheMainScreenToItsServer() throws Exception {
        final OctoPrintStandIn second = StandInHome.newServer();
        final OctoPrintStandIn first = StandInHome.newServer();
        final Application application = RuntimeEnvironment.getApplication();
        // A second profile, on a second server whose printer is connected, set by hand to one nozzle and
        // no heated bed or chamber (fewer temperature cards); the start asks for no profile.
        saveProfile(application, second.getPort());
        OctoPrintProfile.updateSelectedProfile(application);
        ServerConfig.load(application);
        ServerConfig.setEnableAutoConfig(false);
        ServerConfig.save(application);
        PreferencesManager.getAppConfig(application).edit().putBoolean("enable-ask-profile", false).commit();
        StandInHome.post(second, "/api/connection", "{\"command\":\"connect\"}");
        final HomeActivity home = StandInHome.start(first);
        // Its socket open and its printer's nozzle, bed and chamber cards shown.
        StandInHome.until(() -> first.getPushClients() > 0 && home.getFragments().getTemperature().verticalAdapter.getItemCount() == 3);

        home.getMenu().onProfileOptionClicked(new View(home), home.getMenu().buildProfileOptions().get(0));

        // The main screen logs in to the picked profile's server, opens its socket and shows its printer.
        StandInHome.until(() -> second.getPushClients() > 0 && "Operational".equals(home.mPrinterState));
        second.close();
        StandInHome.stop(first);
    }

    @Test
    public void switchedToAnIdlePrinterWithoutFilesTheMainScreenShowsNoneOfTheOtherPrintersFilesOrJobTimes() throws Exception {
        final OctoPrintStandIn idle = StandInHome.newServer();
        final OctoPrintStandIn printing = StandInHome.newServer();
        final Application application = RuntimeEnvironment.getApplication();
        twoPrinters(application, idle, idle, printing, 6000);
        final HomeActivity home = StandInHome.start(printing);
        final FragmentFiles files = home.getFragments().getFiles();
        final FragmentMonitor monitor = home.getFragments().getMonitor();
        // The printing printer's file listed and its job's remaining time counted down.
        StandInHome.until(() -> files.swipeRefresh.isShown() && monitor.countdownActive);

        home.getMenu().onProfileOptionClicked(new View(home), home.getMenu().buildProfileOptions().get(0));

        // Once the idle printer shows, its empty file list and no job times.
        StandInHome.until(() -> "Operational".equals(home.mPrinterState) && files.emptyView.isShown() && !files.swipeRefresh.isShown()
                                && TimeTool.toEasyRead(0, true).contentEquals(monitor.remainingTimeText.getText())
                                && application.getString(R.string.end_time_empty).contentEquals(monitor.endTimeText.getText()));
        idle.close();
        StandInHome.stop(printing);
    }

    /** Each drawer switch, back and forth between a printing and an idle printer, opens the chosen printer's socket. */
    @Test
    public void drawerSwitchesBetweenAPrintingAndAnIdlePrinterEachOpenTheChosenOnesSocket() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final OctoPrintStandIn idle = StandInHome.newServer();
        twoPrinters(RuntimeEnvironment.getApplication(), printing, idle, printing, 20000);
        final HomeActivity home = StandInHome.start(idle);
        StandInHome.until(() -> idle.getPushClients() > 0 && "Operational".equals(home.mPrinterState));

        for (int i = 0; i < 8; i++) {
            final boolean toPrinting = i % 2 == 0;
            home.getMenu().onProfileOptionClicked(new View(home), home.getMenu().buildProfileOptions().get(toPrinting ? 0 : 1));
            // The drawer's delay before the switch passes at once: on a device the pull's runs outlast it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

            final OctoPrintStandIn chosen = toPrinting ? printing : idle;
            final OctoPrintStandIn left = toPrinting ? idle : printing;
            StandInHome.until(() -> chosen.getPushClients() > 0 && left.getPushClients() == 0
                                    && (toPrinting ? "Printing" : "Operational").equals(home.mPrinterState));
        }
        printing.close();
        StandInHome.stop(idle);
    }

    /** Home key during a print that ends while away: back to the app, the main screen shows the ended job and opens its socket again. */
    @Test
    public void backToTheAppAfterThePrintEndedWhileAwayShowsItsEnd() throws Exception {
        final OctoPrintStandIn server = StandInHome.newServer();
        StandInHome.post(server, "/api/connection", "{\"command\":\"connect\"}");
        final HomeActivity home = StandInHome.start(server);
        StandInHome.upload(server, "cube.gcode", "G1 X10 E1\n".repeat(160), true);
        StandInHome.until(() -> server.getPushClients() > 0 && "Printing".equals(home.mPrinterState));
        final FragmentMonitor monitor = home.getFragments().getMonitor();
        StandInHome.until(() -> monitor.progressValueText.getText().toString().matches("[1-9]\\d*"));

        launched.pause().stop();
        // The print ends while away, and the pull (slowed down, no socket) sees it.
        StandInHome.until(() -> server.getPushClients() == 0 && "Operational".equals(StandInHome.get(server, "/api/job").get("state").getAsString()));
        StandInHome.until(() -> !PullProcessor.getInstance().isPrinting());
        // Its run after the job's end (which posts every value again) is over too: the next one started.
        final UUID run = PullProcessor.getInstance().workId;
        StandInHome.until(() -> !run.equals(PullProcessor.getInstance().workId));
        launched.restart().resume().postResume();

        StandInHome.until(() -> server.getPushClients() > 0 && "Operational".equals(home.mPrinterState));
        // The ring no longer shows the ended job's percent, as after an end seen on the screen.
        assertEquals("-", monitor.progressValueText.getText().toString());
        StandInHome.stop(server);
    }

    /** The current printer deleted in the profiles editor, then the form validated: the main screen goes to the remaining one. */
    @Test
    public void theCurrentPrinterDeletedInTheProfilesEditorLeavesTheMainScreenOnTheRemainingOne() throws Exception {
        final OctoPrintStandIn idle = StandInHome.newServer();
        final OctoPrintStandIn printing = StandInHome.newServer();
        twoPrinters(RuntimeEnvironment.getApplication(), idle, idle, printing, 20000);
        final HomeActivity home = StandInHome.start(printing);
        final FragmentFiles files = home.getFragments().getFiles();
        StandInHome.until(() -> printing.getPushClients() > 0 && files.swipeRefresh.isShown());

        final FragmentOctoPrintProfiles profiles = openProfilesEditor(home);
        profiles.deleteProfileView.performClick();
        StandInHome.answer(profiles.getChildFragmentManager(), "delete", DialogInterface.BUTTON_POSITIVE);
        profiles.validateView.performClick();

        StandInHome.until(() -> idle.getPushClients() > 0 && printing.getPushClients() == 0 && "Operational".equals(home.mPrinterState)
                                && files.emptyView.isShown() && !files.swipeRefresh.isShown());
        idle.close();
        StandInHome.stop(printing);
    }

    /** An idle printer picked in the profiles editor while the other prints ends no job; each pick then validated (or Back) shows the chosen one. */
    @Test
    public void aPrinterPickedInTheProfilesEditorIsPulledOnlyOnceValidated() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final OctoPrintStandIn idle = StandInHome.newServer();
        final Application application = RuntimeEnvironment.getApplication();
        final HomeActivity home = fromTheIdleToThePrintingPrinter(printing, idle);

        final FragmentOctoPrintProfiles profiles = openProfilesEditor(home);
        StandInHome.row(profiles.profilesRecyclerView, 1).performClick();
        moreThanAPullsTime();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof PrintingCompletedDialog));
        assertNull(shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotificationTool.ALERTS_NOTIF_ID));
        profiles.validateView.performClick();

        final FragmentMonitor monitor = home.getFragments().getMonitor();
        for (int i = 0; i < 6; i++) {
            final boolean toIdle = i % 2 == 0;
            if (i > 0) {
                final FragmentOctoPrintProfiles editor = openProfilesEditor(home);
                StandInHome.row(editor.profilesRecyclerView, toIdle ? 1 : 0).performClick();
                // Back leaves as validating does.
                if (toIdle) {
                    home.onBackPressed();
                } else {
                    editor.validateView.performClick();
                }
            }
            final OctoPrintStandIn chosen = toIdle ? idle : printing;
            final OctoPrintStandIn left = toIdle ? printing : idle;
            StandInHome.until(() -> chosen.getPushClients() > 0 && left.getPushClients() == 0
                                    && (toIdle ? "Operational" : "Printing").equals(home.mPrinterState));
            if (toIdle) {
                // None of the printing printer's progress or job times.
                StandInHome.until(() -> "-".contentEquals(monitor.progressValueText.getText())
                                        && TimeTool.toEasyRead(0, true).contentEquals(monitor.remainingTimeText.getText())
                                        && application.getString(R.string.end_time_empty).contentEquals(monitor.endTimeText.getText()));
            }
        }
        printing.close();
        StandInHome.stop(idle);
    }

    /** A print still going on when the profiles editor closes shows its notification again; one that ended while it showed, then Back, is notified. */
    @Test
    public void aPrintEndedWhileTheProfilesEditorShowedIsNotifiedOnBack() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final Application application = RuntimeEnvironment.getApplication();
        AppConfig.load(application);
        AppConfig.setEnableNotifs(true);
        AppConfig.save(application);
        StandInHome.post(printing, "/api/connection", "{\"command\":\"connect\"}");
        // A print of 5 s, held paused until the editor shows.
        StandInHome.upload(printing, "benchy.gcode", "G1 X10 E1\n".repeat(100), true);
        StandInHome.post(printing, "/api/job", "{\"command\":\"pause\",\"action\":\"pause\"}");
        final HomeActivity home = StandInHome.start(printing);
        final ShadowNotificationManager notifications = shadowOf((NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE));
        StandInHome.until(() -> notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID) != null);

        openProfilesEditor(home);
        assertNull(notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID));
        StandInHome.until(() -> printing.getPushClients() == 0);
        home.onBackPressed();
        // The socket comes back with the pull, and after a home key and back as well.
        StandInHome.until(() -> notifications.getNotification(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID) != null && printing.getPushClients() == 1);
        homeKeyAndBackOpensTheSocketAgain(printing);

        openProfilesEditor(home);
        StandInHome.post(printing, "/api/job", "{\"command\":\"pause\",\"action\":\"resume\"}");
        StandInHome.until(() -> "Operational".equals(StandInHome.get(printing, "/api/job").get("state").getAsString()));
        home.onBackPressed();

        StandInHome.until(() -> notifications.getNotification(NotificationTool.ALERTS_NOTIF_ID) != null);
        assertEquals(application.getString(R.string.notif_print_completed),
                     notifications.getNotification(NotificationTool.ALERTS_NOTIF_ID).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(1, notifications.size());
        StandInHome.stop(printing);
    }

    /** The profiles editor left by validating the printing printer unchanged: its socket comes back, and after a home key and back as well. */
    @Test
    public void theProfilesEditorValidatedUnchangedDuringAPrintGivesTheSocketBack() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final OctoPrintStandIn idle = StandInHome.newServer();
        final HomeActivity home = fromTheIdleToThePrintingPrinter(printing, idle);
        StandInHome.until(() -> printing.getPushClients() == 1);

        final FragmentOctoPrintProfiles profiles = openProfilesEditor(home);
        StandInHome.until(() -> printing.getPushClients() == 0);
        profiles.validateView.performClick();
        StandInHome.until(() -> printing.getPushClients() == 1);
        aPrinterLineReachesTheTerminal(printing, "M117 validated");
        homeKeyAndBackOpensTheSocketAgain(printing);
        idle.close();
        StandInHome.stop(printing);
    }

    /** The main screen turned to landscape during a print and back, recreated each time: its socket opens again each time, and a line sent then reaches the terminal. */
    @Test
    public void theMainScreenTurnedDuringAPrintAndBackOpensItsSocketAgain() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final OctoPrintStandIn idle = StandInHome.newServer();
        fromTheIdleToThePrintingPrinter(printing, idle);
        StandInHome.until(() -> printing.getPushClients() == 1);

        for (String turn : new String[] {"+land", "+port"}) {
            RuntimeEnvironment.setQualifiers(turn);
            launched.configurationChange();
            StandInHome.until(() -> printing.getPushClients() == 0);
            StandInHome.until(() -> printing.getPushClients() == 1 && "Printing".equals(launched.get().mPrinterState)
                                    && PullProcessor.getInstance().refreshRate == AppConfig.getRefreshPrinting() * 1000L);
        }
        aPrinterLineReachesTheTerminal(printing, "M117 turned");
        idle.close();
        StandInHome.stop(printing);
    }

    /** The app's own restart during a print, in Android's order (the new main screen up and connected before the old one is
     * destroyed): the new screen goes on pulling, its socket opens, and a line sent then reaches the terminal. */
    @Test
    public void theAppRestartedDuringAPrintLeavesTheNewMainScreenItsPullAndSocket() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final OctoPrintStandIn idle = StandInHome.newServer();
        final HomeActivity old = fromTheIdleToThePrintingPrinter(printing, idle);
        StandInHome.until(() -> printing.getPushClients() == 1);
        final ActivityController<HomeActivity> before = launched;

        IntentProvider.sendRestartIntent(old);
        before.pause();
        launched = Robolectric.buildActivity(HomeActivity.class, shadowOf(old).getNextStartedActivity()).setup();
        StandInHome.until(() -> !launched.get().mConnectingOctoPrint);
        before.stop().destroy();
        final int asked = printing.getRequestCount();
        StandInHome.until(() -> printing.getRequestCount() > asked && printing.getPushClients() == 1 && "Printing".equals(launched.get().mPrinterState));
        aPrinterLineReachesTheTerminal(printing, "M117 restarted");
        idle.close();
        StandInHome.stop(printing);
    }

    /** Home key and back while the profiles editor shows: the idle printer picked in its row is asked nothing until validated. */
    @Test
    public void aReturnToTheAppWhileTheProfilesEditorShowsLeavesThePrinterPickedInItsRowUnasked() throws Exception {
        final OctoPrintStandIn printing = StandInHome.newServer();
        final OctoPrintStandIn idle = StandInHome.newServer();
        // The idle printer reached first, so its server is known up.
        final HomeActivity home = fromTheIdleToThePrintingPrinter(printing, idle);

        final FragmentOctoPrintProfiles profiles = openProfilesEditor(home);
        StandInHome.row(profiles.profilesRecyclerView, 1).performClick();
        final int asked = idle.getRequestCount();
        launched.pause().stop().restart().resume().postResume();
        // A pull started again would log in at once.
        moreThanAPullsTime();
        assertEquals(asked, idle.getRequestCount());

        profiles.validateView.performClick();
        StandInHome.until(() -> idle.getPushClients() > 0 && printing.getPushClients() == 0 && "Operational".equals(home.mPrinterState));
        idle.close();
        StandInHome.stop(printing);
    }

    /** Both printers set up (the second one printing), the main screen started on the idle one, then switched to the printing one in the drawer. */
    private static HomeActivity fromTheIdleToThePrintingPrinter(final OctoPrintStandIn printing, final OctoPrintStandIn idle) throws Exception {
        twoPrinters(RuntimeEnvironment.getApplication(), printing, idle, printing, 20000);
        final HomeActivity home = StandInHome.start(idle);
        StandInHome.until(() -> idle.getPushClients() > 0 && "Operational".equals(home.mPrinterState));
        home.getMenu().onProfileOptionClicked(new View(home), home.getMenu().buildProfileOptions().get(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        StandInHome.until(() -> "Printing".equals(home.mPrinterState) && PullProcessor.getInstance().isPrinting());
        return home;
    }

    /** Home key (the socket closes while away) and back: one socket client again. */
    private static void homeKeyAndBackOpensTheSocketAgain(final OctoPrintStandIn server) throws Exception {
        launched.pause().stop();
        StandInHome.until(() -> server.getPushClients() == 0);
        launched.restart().resume().postResume();
        StandInHome.until(() -> server.getPushClients() == 1);
        aPrinterLineReachesTheTerminal(server, "M117 back");
    }

    /** A line the printer sends (its echo of a command) reaches the terminal through the socket. */
    private static void aPrinterLineReachesTheTerminal(final OctoPrintStandIn server, final String command) throws Exception {
        StandInHome.post(server, "/api/printer/command", "{\"command\":\"" + command + "\"}");
        final FragmentCommands commands = launched.get().getFragments().getCommands();
        StandInHome.until(() -> commands.terminalLogs != null && commands.terminalLogs.stream().anyMatch(log -> ("Send: " + command).equals(log.message)));
    }

    /** More than a pull's time in printing mode (3 s), the main looper running. */
    private static void moreThanAPullsTime() throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static FragmentOctoPrintProfiles openProfilesEditor(final HomeActivity home) {
        home.getActions().onActionOctoPrintProfiles(false);
        shadowOf(Looper.getMainLooper()).idle();
        return home.getFragments().getOctoPrintProfiles();
    }

    /** A second profile on the picked server, the start asking for none; both printers connected, the printing one
     * printing a file of the given number of moves. */
    private static void twoPrinters(final Application application, final OctoPrintStandIn picked, final OctoPrintStandIn idle,
                                    final OctoPrintStandIn printing, final int moves) throws Exception {
        saveProfile(application, picked.getPort());
        OctoPrintProfile.updateSelectedProfile(application);
        PreferencesManager.getAppConfig(application).edit().putBoolean("enable-ask-profile", false).commit();
        StandInHome.post(idle, "/api/connection", "{\"command\":\"connect\"}");
        StandInHome.post(printing, "/api/connection", "{\"command\":\"connect\"}");
        StandInHome.upload(printing, "benchy.gcode", "G1 X10 E1\n".repeat(moves), true);
    }
}
