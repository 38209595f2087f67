package fr.braratec.octodroid.config;

import java.lang.reflect.Field;

/**
 * config/ keeps its SharedPreferences and profile list statically (one per process), while each
 * Robolectric test has a new application, as after a fresh install: tests forget them first.
 */
public final class ProfileStoreReset {

    private ProfileStoreReset() {
    }

    public static void forgetProfilesOfAnEarlierApplication() throws Exception {
        for (String name : new String[] {"preferences", "octoPrintProfilesList"}) {
            final Field cached = OctoPrintProfile.class.getDeclaredField(name);
            cached.setAccessible(true);
            cached.set(null, null);
        }
        // The app's settings and the servers' configs likewise: read again from the new application.
        for (Class<?> config : new Class<?>[] {AppConfig.class, ServerConfig.class}) {
            final Field preferences = config.getDeclaredField("preferences");
            preferences.setAccessible(true);
            preferences.set(null, null);
            final Field loaded = config.getDeclaredField("loaded");
            loaded.setAccessible(true);
            loaded.set(null, false);
        }
    }
}
