/*
 * Runs the multi-printer hub against local OctoPrintStandIn servers on free ports. setUp starts
 * one server, installs a fresh WorkManager, saves and selects a profile for that server, and lets
 * a HubManager load the profiles. The tests then drive ManagedProfileProcessor, the snapshot
 * worker, a profile card and the hub screen. Each test polls the main looper while reporting the
 * network as up again and again, because the workers wait on a network constraint that Robolectric
 * never meets by itself. Posting a connect command to the server's connection API is what makes a
 * profile's status read "Operational".
 */
package fr.braratec.octodroid.hub.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer;
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.HomeStartTest;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.StandInHome;
import fr.braratec.octodroid.api.server.tool.format.ConnectionStatusFormatter;
import fr.braratec.octodroid.hub.activity.HubActivity;
import fr.braratec.octodroid.hub.activity.HubLauncherActivity;
import fr.braratec.octodroid.hub.tool.listener.OnManagedProfileEventListener;
import fr.braratec.octodroid.hub.tool.work.HubSnapshotPeriodicWorker;
import fr.braratec.octodroid.hub.tool.work.HubWorkerResultCache;
import fr.braratec.octodroid.hub.view.HubProfileCardView;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.octoprint.OctoPrintStandIn;

/**
 * The multi-printer hub: one profile connected through its processor, whose worker brings the
 * server's connection, printer and printer profiles back to the hub screen's listener; the hub
 * screen, opened from its launcher entry, where a printer is added from the profile selector.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagedProfileProcessorTest {

    /**
     * The printer server every test talks to; it is closed after each test.
     */
    private OctoPrintStandIn server;
    private Context context;
    /**
     * The saved profile that points at this server; it is read back from the profile store after
     * it is selected.
     */
    private OctoPrintProfile.Profile profile;

    @Before
    public void setUp() throws Exception {
        server = new OctoPrintStandIn(StandInHome.KEY);
        // Port 0 lets the server take any free port, which is why saveProfile is given
        // server.getPort() rather than a fixed number.
        server.start(0);
        context = RuntimeEnvironment.getApplication();
        // A new WorkManager for each test, so work queued by an earlier test does not finish here.
        StandInHome.newWorkManager(RuntimeEnvironment.getApplication());
        // Profiles saved under an earlier Robolectric application are dropped first, so the only
        // profile is the one saved next.
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        HomeStartTest.saveProfile(RuntimeEnvironment.getApplication(), server.getPort());
        // Saving alone does not select the profile; getProfileId below returns the selected one,
        // so this call must come first.
        OctoPrintProfile.updateSelectedProfile(context);
        // as the hub screen does: its manager loads the profiles
        new HubManager(context);
        // Taken after the HubManager has loaded the profiles, so the profile object comes from the
        // same store the hub reads.
        profile = OctoPrintProfile.getProfileFor(OctoPrintProfile.getProfileId());
    }

    @After
    public void tearDown() throws Exception {
        // Stops the server so its port and threads do not outlive the test.
        server.close();
    }

    /**
     * Polls up to 1000 rounds of about 10 ms each (roughly ten seconds plus idle time), then fails
     * with "never told" if no callback has filled the reference.
     */
    private void waitFor(final AtomicReference<?> value) throws InterruptedException {
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            // The network is announced on every round, because a worker may register its network
            // callback only after an earlier round ran.
            networkUp();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("never told", value.get());
    }

    /**
     * Robolectric's connectivity service calls no network callback by itself: the workers' network
     * constraint is told here that the device's network is up, as Android tells it.
     */
    private void networkUp() {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        final Network network = manager.getActiveNetwork();
        shadowOf(manager).setNetworkCapabilities(network, capabilities);
        // The list of callbacks is copied, so a callback that registers or unregisters while it is
        // being told does not change the list being walked.
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(manager).getNetworkCallbacks())) {
            // onAvailable comes first and then the capabilities, including VALIDATED, so a
            // constraint that needs a validated internet connection is met.
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    @Test
    public void connectedProfileGetsItsPrinterStateFromTheWorker() throws Exception {
        final AtomicReference<Boolean> connected = new AtomicReference<>();
        final AtomicReference<Connection> connection = new AtomicReference<>();
        final AtomicReference<Printer> printer = new AtomicReference<>();
        final AtomicReference<PrinterProfiles> printerProfiles = new AtomicReference<>();
        // Only four of the seven callbacks record anything: the connect result and the connection,
        // printer and printer-profiles states. The Z, snapshot and job callbacks are ignored.
        final ManagedProfileProcessor processor = new ManagedProfileProcessor(context, profile, new OnManagedProfileEventListener() {
            @Override public void onServerConnected(boolean success) { connected.set(success); }
            @Override public void onZEventReceived(float oldZ, float newZ) { }
            @Override public void onSnapshotReceived(boolean success, Bitmap bitmap) { }
            @Override public void onConnectionStatusReceived(boolean success, Connection c) { connection.set(c); }
            @Override public void onJobStatusReceived(boolean success, JobModel job) { }
            @Override public void onPrinterStatusReceived(boolean success, Printer p) { printer.set(p); }
            @Override public void onPrinterProfilesStatusReceived(boolean success, PrinterProfiles p) { printerProfiles.set(p); }
        });

        // Listening needs the connection first.
        try {
            // Before connect(), startListening is expected to throw IllegalAccessException;
            // reaching fail() means the order of calls was not enforced.
            processor.startListening();
            fail("listening before the connection");
        } catch (IllegalAccessException expected) {
        }

        processor.connect();
        // connect reports through onServerConnected, so the test waits for that callback rather
        // than for the return of connect.
        waitFor(connected);
        assertTrue(connected.get());

        // The second call comes after a successful connect and must not throw.
        processor.startListening();
        try {
            waitFor(connection);
            waitFor(printer);
            waitFor(printerProfiles);
        } finally {
            // In finally, so the listening work stops even when a wait fails.
            processor.stopListening();
        }
        // A non-null current connection and printer temperature show that real bodies from the
        // server were parsed, not just that the callbacks fired.
        assertNotNull(connection.get().getCurrent());
        assertNotNull(printer.get().getTemperature());
    }

    /** The hub's snapshot worker leaves the webcam's picture where the hub reads it, for the profile. */
    @Test
    public void snapshotWorkerLeavesTheWebcamPictureForTheProfile() throws Exception {
        // The worker reads the server address and the profile id from the "input.ip" and
        // "input.profile_id" keys. The snapshot is then looked up under that same id.
        final OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(HubSnapshotPeriodicWorker.class)
                .setInputData(new Data.Builder().putString("input.ip", profile.getFormattedLanIp())
                        .putString("input.profile_id", profile.getProfileId()).build()).build();
        WorkManager.getInstance(context).enqueue(request);
        final AtomicReference<WorkInfo.State> finished = new AtomicReference<>();
        // Only a finished state is stored, so waitFor keeps polling through ENQUEUED and RUNNING.
        // A FAILED or CANCELLED end also stops the wait, and is then caught by the SUCCEEDED
        // assertion.
        WorkManager.getInstance(context).getWorkInfoByIdLiveData(request.getId()).observeForever(info -> {
            if (info != null && info.getState().isFinished()) finished.set(info.getState());
        });
        waitFor(finished);
        assertEquals(WorkInfo.State.SUCCEEDED, finished.get());
        assertNotNull(new HubWorkerResultCache(context).loadSnapshotForProfile(profile.getProfileId()));
    }

    /** A card bound again to another printer shows that printer's state, no longer the first one's. */
    @Test
    public void cardBoundToAnotherPrinterShowsThatPrintersState() throws Exception {
        // Connects the printer on the first server only, so the first profile reads "Operational"
        // and the second reads "Closed".
        connectPrinterOnTheServer();
        // try-with-resources closes the second server even when an assertion fails.
        try (OctoPrintStandIn otherServer = new OctoPrintStandIn(StandInHome.KEY)) {
            otherServer.start(0);
            HomeStartTest.saveProfile(RuntimeEnvironment.getApplication(), otherServer.getPort());
            // The second profile becomes the selected one; the first is still held in the profile
            // field.
            OctoPrintProfile.updateSelectedProfile(context);
            final OctoPrintProfile.Profile other = OctoPrintProfile.getProfileFor(OctoPrintProfile.getProfileId());
            final HubActivity hub = Robolectric.buildActivity(HubActivity.class).setup().get();
            // Inflated with no parent, so the card is bound by hand through manageProfile rather
            // than through the hub's list.
            final HubProfileCardView card = (HubProfileCardView) LayoutInflater.from(hub).inflate(R.layout.hub_activity_profile_row, null);
            final TextView status = card.findViewById(R.id.tv_server_status);
            card.manageProfile(profile, null);
            waitForText(status, ConnectionStatusFormatter.formatStatus("Operational", profile));
            // Binding the same card to another profile must replace the first profile's updates; a
            // leftover "Operational" from the first server would fail the wait for "Closed".
            card.manageProfile(other, null);
            waitForText(status, ConnectionStatusFormatter.formatStatus("Closed", other));
        }
    }

    /**
     * Same polling as waitFor, ending when the text view's content equals the expected text or
     * after 1000 rounds.
     */
    private void waitForText(final TextView view, final String text) throws InterruptedException {
        // contentEquals compares against the CharSequence as it is, so styled or spannable text
        // does not need converting on every round.
        for (int i = 0; i < 1000 && !text.contentEquals(view.getText()); i++) {
            networkUp();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, view.getText().toString());
    }

    /** The hub's launcher entry opens the hub; a printer picked in its profile selector gets a card that the stand-in fills. */
    @Test
    public void printerAddedFromTheSelectorShowsItsCardFromTheServer() throws Exception {
        connectPrinterOnTheServer();
        final HubLauncherActivity launcher = Robolectric.buildActivity(HubLauncherActivity.class).setup().get();
        // The launcher activity only forwards to the hub; its started intent is replayed so the
        // hub opens as the launcher would open it.
        final Intent hubIntent = shadowOf(launcher).getNextStartedActivity();
        final HubActivity hub = Robolectric.buildActivity(HubActivity.class, hubIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With no printer added yet, the empty-hub view shows.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.vg_no_profiles).getVisibility());

        // The floating button opens the profile selector, which lists the saved profile at
        // position 0.
        hub.findViewById(R.id.fab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView selector = hub.findViewById(R.id.rcv_profiles_selector);
        assertEquals(View.VISIBLE, hub.findViewById(R.id.crll_profiles).getVisibility());
        selector.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Picking the profile gives it index 0 in the hub, so it becomes the hub's first managed
        // printer.
        assertEquals(0, OctoPrintProfile.getProfileFor(profile.getProfileId()).getIndexInHub());
        final RecyclerView cards = hub.findViewById(R.id.rcv_managed_profiles);
        assertEquals(View.VISIBLE, cards.getVisibility());
        // The printer's card sits at adapter position 1, not 0.
        final View card = cards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Bench printer", ((TextView) card.findViewById(R.id.tv_printer_name)).getText().toString());
        // The status the worker brought back from the server, once the camera entry shows with it.
        final AtomicReference<Boolean> filled = new AtomicReference<>();
        // The camera entry becoming visible is the sign that the worker's results reached the
        // card; the status is checked only after that.
        for (int i = 0; i < 1000 && filled.get() == null; i++) {
            if (card.findViewById(R.id.tv_see_camera).getVisibility() == View.VISIBLE) {
                filled.set(true);
            }
            networkUp();
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("the card was never filled", filled.get());
        // Reads "Operational" because connectPrinterOnTheServer connected the printer before the
        // hub opened.
        assertEquals(ConnectionStatusFormatter.formatStatus("Operational", profile),
                ((TextView) card.findViewById(R.id.tv_server_status)).getText().toString());
        // The loaded file's row starts under the status, below the icon or the name, whichever ends lower.
        assertTrue(card.findViewById(R.id.iv_loaded_file).getTop() >= card.findViewById(R.id.tv_server_status).getBottom());
    }

    private void connectPrinterOnTheServer() throws Exception {
        // Sends the connect command with the API key header; the server answers 204 with no body
        // once the printer counts as connected.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(server.getBaseUrl() + "/api/connection")
                .header("X-Api-Key", StandInHome.KEY).post(RequestBody.create("{\"command\":\"connect\"}", MediaType.get("application/json"))).build()).execute()) {
            assertEquals(204, response.code());
        }
    }
}
