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
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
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
}
