/*
 * Delivers watch messages straight to the phone's listener service by calling onMessageReceived
 * with hand-built events whose payload is a serialized DataMap. It then checks the effects: the
 * selected profile switches, a handler service is started, and a profile-list reply is held as a
 * pending message. setUp clears profiles kept by an earlier application, so the list holds only
 * what the test saves. The last test checks the JSON a printed file gives for the watch.
 */
package fr.braratec.octodroid.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.files.file.print.Last;
import fr.braratec.octodroid.api.server.octoprint.model.files.file.print.Prints;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;

/** Messages of the watch app reach the phone side; the wearable stand-in has no watch paired. */
@RunWith(RobolectricTestRunner.class)
public class WatchMessageTest {

    private Application app;
    private WearMessageListenerService listener;

    @Before
    public void setUp() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        app = RuntimeEnvironment.getApplication();
        // The service is created but never bound; each message arrives through a direct call.
        listener = Robolectric.buildService(WearMessageListenerService.class).create().get();
    }

    private void receive(String path, DataMap data) {
        // Serialized once, outside the event, so every getData call returns the same bytes.
        byte[] bytes = data.toByteArray();
        listener.onMessageReceived(new MessageEvent() {
            @Override public String getPath() { return path; }
            @Override public byte[] getData() { return bytes; }
            @Override public String getSourceNodeId() { return "watch"; }
            @Override public int getRequestId() { return 0; }
        });
    }

    @Test
    public void watchPicksAProfileToConnectAndItsProfileListWaitsForAPairedWatch() throws Exception {
        // Loads the stored profiles before any setter is used, after setUp has cleared earlier
        // ones.
        OctoPrintProfile.load(app);
        // As the onboarding saves the first profile: it gets its id, then joins the list.
        OctoPrintProfile.setServerName("Prusa");
        OctoPrintProfile.save(app);
        OctoPrintProfile.updateSelectedProfile(app);
        // Keeps the first profile's id so the connect message can target it after another profile
        // becomes current.
        String prusaId = OctoPrintProfile.getProfileId();
        OctoPrintProfile.createNewProfile(app);
        OctoPrintProfile.setServerName("Ender");
        // The second profile is left selected, so the connect message below has to switch away
        // from it.
        OctoPrintProfile.updateSelectedProfile(app);

        DataMap connect = new DataMap();
        connect.putBoolean("connect", true);
        connect.putString("profile_id", prusaId);
        // The connect flag with a profile_id on the wear_connect path asks the phone to select
        // that profile.
        receive("/printoid/wear_connect", connect);

        // The current profile's name shows that the first profile was selected again.
        assertEquals("Prusa", OctoPrintProfile.getServerName());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(WearHandlerService.class.getName(), started.getComponent().getClassName());

        DataMap ask = new DataMap();
        ask.putBoolean("get_profiles", true);
        receive("/printoid/wear_profiles", ask);
        // Running the main looper's queued work before the sender's fields are read.
        shadowOf(Looper.getMainLooper()).idle();

        // No watch is paired: the answer is kept until one is found.
        assertNull(listener.profileSender.connectedNode);
        // pendingMessage is a pair: the reply path first, the JSON payload second.
        assertEquals("/printoid/mobile_profiles", listener.profileSender.pendingMessage.first);
        JSONArray profiles = new JSONArray(listener.profileSender.pendingMessage.second);
        // Both saved profiles in save order: the first carries the id kept above, and the second
        // carries the name set last and a JSON null icon.
        assertEquals(2, profiles.length());
        assertEquals(prusaId, profiles.getJSONObject(0).getString("id"));
        assertEquals("Ender", profiles.getJSONObject(1).getString("name"));
        assertTrue(profiles.getJSONObject(1).isNull("icon"));
    }

    /** A printed file goes to the watch with the date of its last print. */
    @Test
    public void aPrintedFileGoesToTheWatchWithItsLastPrintDate() throws Exception {
        FileDetails file = new FileDetails();
        // One last print, recorded as 1700000000.0 seconds with 600.0 as its second value.
        file.setPrints(new Prints(0, new Last(1700000000.0, 600.0, true), 1));
        // The fractional seconds value comes out of toWearJson as the whole-number long
        // 1700000000.
        assertEquals(1700000000L, file.toWearJson().getLong("lastPrintDate"));
    }
}
