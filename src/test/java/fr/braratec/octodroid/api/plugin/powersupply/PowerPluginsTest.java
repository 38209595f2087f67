package fr.braratec.octodroid.api.plugin.powersupply;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;
import fr.braratec.octodroid.processor.AppSocket;

/**
 * The power plugins (PSU Control, the smart plugs) as the app's plugin classes send their commands
 * through CurlService to the current profile's server, here a stand-in on loopback.
 */
public class PowerPluginsTest extends StandInTestBase {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void psuTurnedOnReadsBackOn() throws Exception {
        final PSUPlugin plugin = new PSUPlugin(context);
        final AtomicReference<Response> answer = new AtomicReference<>();
        plugin.turnPSUOn(answer::set);
        await(() -> answer.get() != null);
        assertTrue(String.valueOf(answer.get()), answer.get().isSuccess());

        final Response state = CurlService.send(plugin.stateCommand);
        final PSUPlugin.PSU psu = PSUPlugin.parse(new org.json.JSONObject(state.getBody()));
        assertTrue(psu.isON());
    }

    /**
     * The plugin pages' switches send a change only when it differs from the state last heard on
     * the push socket (the cache): the plugins push their state at connection and on each change.
     */
    @Test
    public void psuAndAutomaticShutdownStatesFollowTheSocketOnAndOff() throws Exception {
        AppSocket.open(standIn);
        try {
            await(() -> Printoid.getCache().getPsuPlugin().getPsu().isAvailable());
            final PSUPlugin psu = new PSUPlugin(context);
            // Each change is sent once the server has taken the one before (the sends are
            // asynchronous and may pass each other).
            psu.turnPSUOn(null);
            await(() -> serverSays("psucontrol", "isPSUOn") && Printoid.getCache().getPsuPlugin().getPsu().isON());
            psu.turnPSUOff(null);
            await(() -> !serverSays("psucontrol", "isPSUOn") && !Printoid.getCache().getPsuPlugin().getPsu().isON());

            final AutomaticShutdownPlugin shutdown = new AutomaticShutdownPlugin(context);
            shutdown.enable();
            await(() -> serverSays("automaticshutdown", "automaticShutdownEnabled")
                         && Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown().isEnabled());
            shutdown.disable();
            await(() -> !serverSays("automaticshutdown", "automaticShutdownEnabled")
                         && !Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown().isEnabled());
        } finally {
            AppSocket.close();
        }
    }

    private boolean serverSays(final String plugin, final String field) {
        try {
            return report("/api/plugin/" + plugin).get(field).getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
