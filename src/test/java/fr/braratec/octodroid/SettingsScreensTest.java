package fr.braratec.octodroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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

/** The app's settings and the printer profile editor, opened from the main screen, save what is changed. */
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

    /** A public address that looks local asks whether to keep it: Yes saves it and leaves. */
    @Test
    public void aLocalLookingPublicAddressAsksAndYesSavesIt() throws Exception {
        activity.findViewById(R.id.iv_qa_profiles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.et_wan_ip)).setText("192.168.1.20");
        activity.findViewById(R.id.iv_validate).performClick();
        StandInHome.answer(activity.getFragments().octoPrintProfiles.getChildFragmentManager(), "profile-id", DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.getActions().mOctoPrintProfilesShowing);
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        OctoPrintProfile.load(activity);
        assertEquals("192.168.1.20", OctoPrintProfile.getWanIp());
    }

    /** Back on the profiles editor leaves as it does: an edited name asks the changed question, No drops the name, Yes keeps it. */
    @Test
    public void backOnTheProfileEditorWithAnEditedNameAsksWhetherToKeepIt() throws Exception {
        assertEquals("Bench printer", backOnAnEditedName(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("Workshop printer", backOnAnEditedName(DialogInterface.BUTTON_POSITIVE));
    }

    /** Back on the app settings and on the profile settings with a changed value asks their question; No leaves. */
    @Test
    public void backOnTheAppAndProfileSettingsWithAChangedValueAsks() throws Exception {
        activity.getActions().onActionAppSettings();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cb_setting_enable_haptic).performClick();
        activity.onBackPressed();
        StandInHome.answer(activity.getFragments().appSettings.getChildFragmentManager(), "settings-changed", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.getActions().mAppSettingsShowing);

        StandInHome.until(() -> activity.getActions().isDashboardShowing());
        activity.getActions().onActionProfileSettings();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.cb_setting_enable_invert_x).performClick();
        activity.onBackPressed();
        StandInHome.answer(activity.getFragments().profileSettings.getChildFragmentManager(), "profile-settings-changed", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.getActions().mProfileSettingsShowing);
    }

    /** The printer name edited in the profiles editor, then Back and the answer to the question: the stored name. */
    private String backOnAnEditedName(final int button) throws Exception {
        StandInHome.until(() -> activity.getActions().isDashboardShowing());
        activity.findViewById(R.id.iv_qa_profiles).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.et_printer_name)).setText("Workshop printer");
        activity.onBackPressed();
        StandInHome.answer(activity.getFragments().octoPrintProfiles.getChildFragmentManager(), "profile-changed", button);
        assertFalse(activity.getActions().mOctoPrintProfilesShowing);
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        OctoPrintProfile.load(activity);
        return OctoPrintProfile.getServerName();
    }
}
