package fr.braratec.octodroid.api.plugin.powersupply;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;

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

        // A saved command whose path begins with a slash reaches the same path.
        final Command saved = new Command("Saved", "/" + plugin.stateCommand.command, plugin.stateCommand.argument, Command.Type.CURL, plugin.stateCommand.curlType);
        assertTrue(PSUPlugin.parse(new org.json.JSONObject(CurlService.send(saved).getBody())).isON());
    }
}
