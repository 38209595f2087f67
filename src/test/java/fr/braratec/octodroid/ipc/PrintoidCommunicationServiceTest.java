/*
 * Two profiles are saved, and a client binds to PrintoidCommunicationService through the generated
 * stub and reads them back in save order. It then hands over a G-code file for the second profile.
 * The start request this produces is replayed into HomeActivity, whose own start requests are
 * drained until the one for RenderFileActivity. That screen is then built and must stay open with
 * a 2D renderer. Profile storage is reset before the test, so only the profiles created here are
 * counted.
 */
package fr.braratec.octodroid.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.HomeStartTest;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.render.RenderFileActivity;
import fr.printoid.phones.IPrintoidCommunicationInterface;
import fr.printoid.phones.ServerModel;

/**
 * Another app binds to the inter-app service: it lists the printers and hands over a file, which
 * the main screen opens in the render screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintoidCommunicationServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Without this reset, profiles left by an earlier test's application would break the count
        // of two checked below.
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        app = RuntimeEnvironment.getApplication();
    }

    // As the profile screens do: the edited values are written back into the selected profile.
    private void editSelectedProfile(String name, String apiKey) {
        OctoPrintProfile.setServerName(name);
        OctoPrintProfile.setLanIp("127.0.0.1");
        OctoPrintProfile.setApiKey(apiKey);
        // Called after the three setters, so the name, LAN address and key just set are the values
        // written into whichever profile is selected.
        OctoPrintProfile.updateSelectedProfile(app);
    }

    @Test
    public void boundClientGetsTheSavedProfilesAndCanSendAFile() throws Exception {
        // The store is loaded first, so the first edit fills the profile selected after loading,
        // which becomes the first server listed.
        OctoPrintProfile.load(app);
        editSelectedProfile("Prusa", "K1");
        // createNewProfile makes a second profile the selected one, so the next edit names it
        // Ender instead of renaming Prusa.
        OctoPrintProfile.createNewProfile(app);
        editSelectedProfile("Ender", "K2");
        // Read while Ender is selected; the id is compared with the listed server's id and also
        // addresses the file to that printer.
        String enderId = OctoPrintProfile.getProfileId();

        // The binder from onBind is wrapped with asInterface as a remote client would wrap it; in
        // the same process this yields the service's own stub, so calls run synchronously.
        IPrintoidCommunicationInterface client = IPrintoidCommunicationInterface.Stub.asInterface(
                Robolectric.buildService(PrintoidCommunicationService.class).create().get()
                        .onBind(new Intent(app, PrintoidCommunicationService.class)));

        // Index 0 is the first profile saved and index 1 the one created second.
        List<ServerModel> servers = client.getConfiguredServers();
        assertEquals(2, servers.size());
        assertEquals("Prusa", servers.get(0).name);
        assertEquals("Ender", servers.get(1).name);
        assertEquals(enderId, servers.get(1).id);

        // Only the file's path crosses to the service; the four lines just give the render screen
        // real moves to draw.
        File cube = File.createTempFile("cube", ".gcode");
        Files.write(cube.toPath(), "G1 X0 Y0 Z0.2\nG1 X10 Y10\nG1 X0 Y10 Z0.4\nG1 X10 Y0\n".getBytes(StandardCharsets.US_ASCII));
        // The service answers by starting HomeActivity with the file's URI as data, which the
        // shadow application records instead of launching.
        client.sendGcodeFromFileToServer(cube.getPath(), enderId);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(cube), started.getData());

        // The main screen (tutorial and onboarding done) opens the file in the render screen.
        HomeStartTest.onboardingDone(app);
        Robolectric.buildActivity(HomeActivity.class, started).setup();
        Intent render = shadowOf(app).getNextStartedActivity();
        // HomeActivity may start other screens first, so recorded starts are skipped until one
        // targets RenderFileActivity; if none does, render ends null and the checks below fail.
        while (render != null && !render.getComponent().getClassName().equals(RenderFileActivity.class.getName())) {
            render = shadowOf(app).getNextStartedActivity();
        }
        // Resolving through the package manager checks that the manifest declares the screen,
        // which building it directly would not.
        assertNotNull("the render screen is declared", app.getPackageManager().resolveActivity(render, 0));
        // HomeActivity passes the file on as a path string extra, not as the URI it received.
        assertEquals(cube.getPath(), render.getStringExtra(RenderFileActivity.EXTRA_KEY_EXTERNAL_FILE_PATH));
        RenderFileActivity screen = Robolectric.buildActivity(RenderFileActivity.class, render).setup().get();
        // Not finishing means the screen accepted the path instead of closing itself at once.
        assertFalse(screen.isFinishing());
        assertNotNull(screen.renderer2d);
    }
}
