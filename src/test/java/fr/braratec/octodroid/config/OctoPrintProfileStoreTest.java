/*
 * Seeds the "user-config" preferences with three profiles, the first two sharing id "a", and
 * selects the second one by index and id. It then loads them through OctoPrintProfile and checks
 * that the duplicate id is replaced and saved. Finally it deletes the selected profile and checks
 * that the one before it becomes current.
 */
package fr.braratec.octodroid.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The printer profiles config/ keeps: loading, id repair, selection and deletion. */
@RunWith(RobolectricTestRunner.class)
public class OctoPrintProfileStoreTest {

    /**
     * OctoPrintProfile and the config classes cache their preferences statically, so they are
     * cleared before this test's application is used.
     */
    @Before
    public void forgetPreferencesOfAnEarlierApplication() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
    }

    @Test
    public void duplicateIdsAreRepairedAndDeletingSelectsThePreviousProfile() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = context.getSharedPreferences("user-config", Context.MODE_PRIVATE);
        // commit() writes before load() reads. Index 1 and id "a" both point at Ender, the second
        // of two profiles with id "a".
        preferences.edit()
                .putString("profiles-list", "["
                        + "{\"profileId\":\"a\",\"serverName\":\"Prusa\",\"lanIp\":\"127.0.0.1:5000\",\"apiKey\":\"K1\"},"
                        + "{\"profileId\":\"a\",\"serverName\":\"Ender\",\"lanIp\":\"127.0.0.1:5001\",\"apiKey\":\"K2\"},"
                        + "{\"profileId\":\"c\",\"serverName\":\"Voron\",\"lanIp\":\"127.0.0.1:5002\",\"apiKey\":\"K3\"}]")
                .putInt("selected-profile", 1)
                .putString("profile-id", "a")
                .putString("printer-name", "Ender")
                .commit();

        OctoPrintProfile.load(context);

        List<OctoPrintProfile.Profile> profiles = OctoPrintProfile.getAllProfiles();
        assertEquals(3, profiles.size());
        // The first profile keeps "a", and only the later duplicate gets a new id.
        assertEquals("a", profiles.get(0).getProfileId());
        String repaired = profiles.get(1).getProfileId();
        assertNotEquals("a", repaired);
        // The selected profile follows its repaired id, and the repair is saved.
        assertEquals(repaired, OctoPrintProfile.getProfileId());
        // The stored JSON list must already hold the new id after load(), without any explicit
        // save.
        assertTrue(preferences.getString("profiles-list", "").contains(repaired));

        // Ender, at index 1, is deleted, so index 0 (Prusa, key K1) becomes the selection.
        assertTrue(OctoPrintProfile.deleteCurrentProfile(context));
        assertEquals("Prusa", OctoPrintProfile.getServerName());
        assertEquals("K1", OctoPrintProfile.getApiKey());
        assertEquals(0, preferences.getInt("selected-profile", -1));
        assertFalse(preferences.getString("profiles-list", "").contains("Ender"));
    }
}
