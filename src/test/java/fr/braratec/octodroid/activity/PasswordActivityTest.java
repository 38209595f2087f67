/*
 * Drives the password screen through its keypad, pressing buttons found by the resource name
 * tv_button_ plus each digit. Between codes it moves the main looper's clock on, so the screen's
 * delayed steps run. The first screen, opened for setup, takes a new code and its confirmation and
 * saves it under "password" in the app config preferences. The second, opened for unlocking, must
 * reset on a wrong code and start home on the right one.
 */
package fr.braratec.octodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/** The password screen: setting the locker's password (new, then confirmed) and unlocking with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Before
    public void forgetConfigOfAnEarlierApplication() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
    }

    /**
     * Each character picks its button by id name, so only the digits 0–9 name a button; for any
     * other character getIdentifier gives 0 and findViewById returns null.
     */
    private static void type(final PasswordActivity screen, final String digits) {
        for (char digit : digits.toCharArray()) {
            screen.findViewById(screen.getResources().getIdentifier("tv_button_" + digit, "id", screen.getPackageName())).performClick();
        }
    }

    /**
     * Moves the main looper's clock on by millis and runs what falls due, which is how the
     * screen's delayed reactions to a full code take place.
     */
    private static void wait(final int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lockerPasswordIsSetAfterConfirmationThenUnlocksTheApp() {
        final Application application = RuntimeEnvironment.getApplication();

        // Setup from the app settings: no password yet ("0000"), so new then confirmation.
        final ActivityController<PasswordActivity> setup = Robolectric.buildActivity(PasswordActivity.class,
                IntentProvider.getPasswordActivityIntent(application, false, null)).setup();
        type(setup.get(), "1234");
        // The pause lets the screen move from the new code to its confirmation before the same
        // four digits are typed again.
        wait(600);
        type(setup.get(), "1234");
        assertTrue(setup.get().isFinishing());
        // Takes the screen through the end of its life before the saved preference is read.
        setup.pause().stop().destroy();
        // With null as the default, the check fails if nothing was saved.
        assertEquals("1234", PreferencesManager.getAppConfig(application).getString("password", null));

        // Unlock at the app's start: a wrong code resets the keypad, the right one opens home.
        final PasswordActivity unlock = Robolectric.buildActivity(PasswordActivity.class,
                IntentProvider.getPasswordActivityIntent(application, true, null)).setup().get();
        type(unlock, "9999");
        wait(600);
        // After the wrong code the screen stays open and its entered code is back to empty.
        assertFalse(unlock.isFinishing());
        assertEquals("", unlock.enteredPassword);
        type(unlock, "1234");
        // A shorter wait is enough for the right code; the screen then finishes and starts
        // HomeActivity.
        wait(200);
        assertTrue(unlock.isFinishing());
        final Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
