package fr.braratec.octodroid.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/** The tutorial: its next button walks every page; the last one records the tutorial as ended and hands over to home. */
@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void walkingEveryPageEndsTheTutorialAndOpensHome() {
        final Application application = RuntimeEnvironment.getApplication();
        final TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class,
                IntentProvider.getTutorialsActivityIntent(application)).setup().get();

        for (int page = 0; page < 20 && !tutorial.isFinishing(); page++) {
            assertFalse(PreferencesManager.getSettings(application).contains(PreferencesManager.KEY_TUTORIAL_ENDED));
            tutorial.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(tutorial.isFinishing());
        assertTrue(PreferencesManager.getSettings(application).getBoolean(PreferencesManager.KEY_TUTORIAL_ENDED, false));
        final Intent next = shadowOf(application).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
