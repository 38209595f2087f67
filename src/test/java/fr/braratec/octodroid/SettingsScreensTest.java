package fr.braratec.octodroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import standin.octoprint.OctoPrintStandIn;

/** Job 3: the app's settings and the printer profile editor, opened from the main screen, save what is changed. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    private OctoPrintStandIn server;
    private HomeActivity activity;

    @Before
    public void startOnTheStandIn() throws Exception {
        server = StandInHome.newServer();
        // The title bar shows the profiles quick access.
        PreferencesManager.getAppConfig(RuntimeEnvironment.getApplication()).edit().putBoolean("enable-qa-profiles", true).commit();
        activity = StandInHome.start(server);
    }

    @After
    public void stop() throws Exception {
        StandInHome.stop(server);
    }

    @Test
    public void aSettingChangedInTheAppSettingsIsSaved() {
        activity.getActions().onActionAppSettings();
        shadowOf(Looper.getMainLooper()).idle();
        final SwitchCompat haptic = activity.findViewById(R.id.cb_setting_enable_haptic);
        final boolean before = AppConfig.isEnableHaptic();
        assertEquals(before, haptic.isChecked());

        haptic.performClick();
        activity.findViewById(R.id.btn_validate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(!before, PreferencesManager.getAppConfig(activity).getBoolean("enable-haptic", before));
    }

    @Test
    public void aProfileEditedInTheProfileEditorIsSaved() throws Exception {
        // The profiles quick access opens the current profile's settings.
        assertTrue(activity.findViewById(R.id.iv_qa_profiles).isShown());
        activity.findViewById(R.id.iv_qa_profiles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView name = activity.findViewById(R.id.et_printer_name);
        assertEquals("Bench printer", name.getText().toString());

        name.setText("Workshop printer");
        activity.findViewById(R.id.iv_validate).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Read again from what was stored, as a new process would.
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        OctoPrintProfile.load(activity);
        assertEquals(1, OctoPrintProfile.getProfilesCount());
        assertEquals("Workshop printer", OctoPrintProfile.getServerName());
        assertNotEquals(0, OctoPrintProfile.getLanPort());
    }
}
