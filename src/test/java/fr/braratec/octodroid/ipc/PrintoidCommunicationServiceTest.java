package fr.braratec.octodroid.ipc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.printoid.phones.IPrintoidCommunicationInterface;
import fr.printoid.phones.ServerModel;

/** Another app binds to the inter-app service: it lists the printers and hands over a file. */
@RunWith(RobolectricTestRunner.class)
public class PrintoidCommunicationServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        app = RuntimeEnvironment.getApplication();
    }

    // As the profile screens do: the edited values are written back into the selected profile.
    private void editSelectedProfile(String name, String apiKey) {
        OctoPrintProfile.setServerName(name);
        OctoPrintProfile.setLanIp("127.0.0.1");
        OctoPrintProfile.setApiKey(apiKey);
        OctoPrintProfile.updateSelectedProfile(app);
    }

    @Test
    public void boundClientGetsTheSavedProfilesAndCanSendAFile() throws Exception {
        OctoPrintProfile.load(app);
        editSelectedProfile("Prusa", "K1");
        OctoPrintProfile.createNewProfile(app);
        editSelectedProfile("Ender", "K2");
        String enderId = OctoPrintProfile.getProfileId();

        IPrintoidCommunicationInterface client = IPrintoidCommunicationInterface.Stub.asInterface(
                Robolectric.buildService(PrintoidCommunicationService.class).create().get()
                        .onBind(new Intent(app, PrintoidCommunicationService.class)));

        List<ServerModel> servers = client.getConfiguredServers();
        assertEquals(2, servers.size());
        assertEquals("Prusa", servers.get(0).name);
        assertEquals("Ender", servers.get(1).name);
        assertEquals(enderId, servers.get(1).id);

        client.sendGcodeFromFileToServer("/sdcard/cube.gcode", enderId);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File("/sdcard/cube.gcode")), started.getData());
    }
}
