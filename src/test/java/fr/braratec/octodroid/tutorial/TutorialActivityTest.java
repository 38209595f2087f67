package fr.braratec.octodroid.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.onboarding.OnboardingActivity;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/**
 * The tutorial on a fresh install, from the launcher: the welcome page hands on to the navigation
 * once its logo has played, the next button walks every page, the last one records the tutorial as
 * ended and hands over to home, which opens onboarding.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Before
    public void forgetProfilesOfAnEarlierApplication() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
    }

    /** The activity the intent names, set up, then the main thread run for the given time. */
    private static <T extends Activity> T start(final Class<T> type, final Intent intent, final long millis) {
        assertNotNull(type.getSimpleName() + " is started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        final T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return activity;
    }

    @Test
    public void freshInstallPagesThroughTheTutorialToOnboarding() {
        final Application application = RuntimeEnvironment.getApplication();
        final Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        start(HomeActivity.class, launcher, 0);

        // The welcome logo draws (0.8 + 2.5 s) and bangs (1.5 s) before the navigation shows.
        final TutorialActivity tutorial = start(TutorialActivity.class, shadowOf(application).getNextStartedActivity(), 6000);
        final View next = tutorial.findViewById(R.id.btn_next);

        for (int page = 0; page < 20 && !tutorial.isFinishing(); page++) {
            assertFalse(PreferencesManager.getSettings(application).contains(PreferencesManager.KEY_TUTORIAL_ENDED));
            assertTrue("next shows on page " + page, next.isShown() && next.isEnabled());
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(tutorial.isFinishing());
        assertTrue(PreferencesManager.getSettings(application).getBoolean(PreferencesManager.KEY_TUTORIAL_ENDED, false));
        final HomeActivity home = start(HomeActivity.class, shadowOf(application).getNextStartedActivity(), 0);
        assertTrue(home.isFinishing());
        assertEquals(OnboardingActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }
}
