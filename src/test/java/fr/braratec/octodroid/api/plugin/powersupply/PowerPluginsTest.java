package fr.braratec.octodroid.api.plugin.powersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.processor.AppSocket;
import standin.octoprint.OctoPrintStandIn;

/**
 * The power plugins (PSU Control, the smart plugs) as the app's plugin classes send their commands
 * through CurlService to the current profile's server, here a stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class PowerPluginsTest {

    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";

    private OctoPrintStandIn server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new OctoPrintStandIn(KEY);
        server.start(0);
        final String address = server.getBaseUrl().replaceFirst("^https?://", "").replaceAll("/$", "");
        context = RuntimeEnvironment.getApplication();
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        context.getSharedPreferences("user-config", Context.MODE_PRIVATE).edit()
                .putString("profiles-list", "[{\"profileId\":\"p\",\"serverName\":\"Prusa\",\"lanIp\":\"" + address
                        + "\",\"apiKey\":\"" + KEY + "\"}]")
                .putInt("selected-profile", 0)
                .putString("profile-id", "p")
                .commit();
        OctoPrintProfile.load(context);
        Printoid.getCache().getServerIp().setIp(address);
        Printoid.getCache().getServerIp().setServerUp(true);
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /** Waits on the main looper for the answer handed to the listener. */
    private static Response await(final AtomicReference<Response> answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.get();
    }

    @Test
    public void psuTurnedOnReadsBackOn() throws Exception {
        final PSUPlugin plugin = new PSUPlugin(context);
        final AtomicReference<Response> answer = new AtomicReference<>();
        plugin.turnPSUOn(answer::set);
        assertTrue(String.valueOf(await(answer)), answer.get().isSuccess());

        final Response state = CurlService.send(plugin.stateCommand);
        final PSUPlugin.PSU psu = PSUPlugin.parse(new org.json.JSONObject(state.getBody()));
        assertTrue(psu.isON());
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    private static void until(final java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The plugin pages' switches send a change only when it differs from the state last heard on
     * the push socket (the cache): the plugins push their state at connection and on each change.
     */
    @Test
    public void psuAndAutomaticShutdownStatesFollowTheSocketOnAndOff() throws Exception {
        AppSocket.open(server);
        try {
            until(() -> Printoid.getCache().getPsuPlugin().getPsu().isAvailable());
            final PSUPlugin psu = new PSUPlugin(context);
            psu.turnPSUOn(null);
            until(() -> Printoid.getCache().getPsuPlugin().getPsu().isON());
            psu.turnPSUOff(null);
            until(() -> !Printoid.getCache().getPsuPlugin().getPsu().isON());

            final AutomaticShutdownPlugin shutdown = new AutomaticShutdownPlugin(context);
            shutdown.enable();
            until(() -> Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown().isEnabled());
            shutdown.disable();
            until(() -> !Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown().isEnabled());
        } finally {
            AppSocket.close();
        }
    }
}
