/*
 * Drives OnboardingActivity through its pages as a user would, against an OctoPrintStandIn server
 * started on a free port. The filling test steps by the activity's currentPage and fills whichever
 * fragment is showing. It then presses next, or the later card on the remote-connection page, and
 * requires each step to move forward or finish the activity. At the end, the settings and the
 * reloaded profile store must hold the values typed and scanned, and HomeActivity must be the next
 * started screen. The other test seeds the cached page in the settings and checks that the
 * reopened activity returns to it.
 */
package fr.braratec.octodroid.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.QrCodeScannerActivity;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.qrcode.QrCodeScanner;
import fr.braratec.octodroid.tool.permission.EzPermissionActivity;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import standin.octoprint.OctoPrintStandIn;

/**
 * The first onboarding: its pages, filled in as a user does (the API key scanned from a QR code,
 * remote connection: later), create the first printer profile and open home.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingProfileTest {

    /**
     * The server is started with this key and the scan returns the same key, so the saved profile
     * must hold it unchanged.
     */
    private static final String API_KEY = "0123456789ABCDEF0123456789ABCDEF";

    @Before
    public void forgetProfilesOfAnEarlierApplication() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
    }

    /** Reopened after leaving on its third page, the onboarding goes back to that page. */
    @Test
    public void aReopenedOnboardingShowsTheCachedPage() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the page index is stored before the activity is built;
        // index 2 is the third page, since pages count from 0.
        PreferencesManager.getSettings(application).edit().putInt("onboarding.cache.current_page", 2).commit();
        final OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                IntentProvider.getOnboardingActivityIntent(application)).setup().get();
        // Idling the main looper for 300 ms lets a delayed page change run; the pager's shown item
        // and the activity's own counter must then agree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, onboarding.viewPager.getCurrentItem());
        assertEquals(2, onboarding.currentPage);
    }

    @Test
    public void filledPagesCreateTheFirstProfileAndOpenHome() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        // Granted up front, so the QR path passes through the permission screen without a denial.
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        final OctoPrintStandIn server = new OctoPrintStandIn(API_KEY);
        // Port 0 lets the server pick a free port, read back with getPort for the port field and
        // for the final check.
        server.start(0);
        try {
            final OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class,
                    IntentProvider.getOnboardingActivityIntent(application)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            // The cap of 20 steps bounds the loop, and the loop ends as soon as the activity
            // finishes.
            for (int page = 0; page < 20 && !onboarding.isFinishing(); page++) {
                final int current = onboarding.currentPage;
                // Fragments are matched by identity with the activity's fields; pages not matched
                // below are passed with next as they are.
                final View view = onboarding.fragments.get(current).getView();
                if (onboarding.fragments.get(current) == onboarding.profileNameFragment) {
                    ((TextView) view.findViewById(R.id.edt_profile_name)).setText("Bench printer");
                } else if (onboarding.fragments.get(current) == onboarding.localIpFragment) {
                    ((TextView) view.findViewById(R.id.edt_local_ip)).setText("127.0.0.1");
                    ((TextView) view.findViewById(R.id.edt_local_port)).setText(String.valueOf(server.getPort()));
                } else if (onboarding.fragments.get(current) == onboarding.apiKeyFragment) {
                    // Scanned from the server's QR code: the scanner's result fills the field.
                    view.findViewById(R.id.iv_api_key).performClick();
                    // The camera permission, granted, is asked through the permission screen first.
                    Robolectric.buildActivity(EzPermissionActivity.class, shadowOf(onboarding).getNextStartedActivity()).setup();
                    // Runs what the permission screen posted, so the scanner start is recorded
                    // before it is read.
                    shadowOf(Looper.getMainLooper()).idle();
                    // The scanner is started for a result; its intent is taken from the shadow and
                    // answered directly, so no camera is used.
                    final Intent scan = shadowOf(onboarding).getNextStartedActivityForResult().intent;
                    assertEquals(QrCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
                    // The result carries the key under EXTRA_CONTENT, and the onboarding copies it
                    // into the API key field checked next.
                    shadowOf(onboarding).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(QrCodeScanner.EXTRA_CONTENT, API_KEY));
                    assertEquals(API_KEY, ((TextView) view.findViewById(R.id.edt_api_key)).getText().toString());
                }
                if (onboarding.fragments.get(current) == onboarding.publicChoiceFragment) {
                    // The remote-connection page hides next: a card picks the pages that follow.
                    view.findViewById(R.id.cv_later).performClick();
                    // The card's page change gets the same 300 ms of looper time as the
                    // cached-page restore.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
                } else {
                    onboarding.findViewById(R.id.btn_next).performClick();
                    // Runs whatever the click posted, such as a page change, before currentPage is
                    // read.
                    shadowOf(Looper.getMainLooper()).idle();
                }
                // The message names the index of the page that failed to move on.
                assertTrue("page " + current + " lets the user go on", onboarding.isFinishing() || onboarding.currentPage > current);
            }

            assertTrue(onboarding.isFinishing());
            // The read defaults to true, so false can only come from the onboarding having stored
            // it.
            assertFalse(PreferencesManager.getSettings(application).getBoolean(PreferencesManager.KEY_FIRST_LAUNCH, true));
            // Reloaded from storage, so the checks read what was saved rather than fields the
            // pages left in memory.
            OctoPrintProfile.load(application);
            // Exactly one profile, holding each value entered on the pages.
            assertEquals(1, OctoPrintProfile.getProfilesCount());
            assertEquals("Bench printer", OctoPrintProfile.getServerName());
            assertEquals("127.0.0.1", OctoPrintProfile.getLanIp());
            assertEquals(server.getPort(), OctoPrintProfile.getLanPort());
            assertEquals(API_KEY, OctoPrintProfile.getApiKey());
            // The onboarding's last start request goes through the application, where the shadow
            // records it.
            final Intent next = shadowOf(application).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // In finally, so the server is closed even when an assertion fails.
            server.close();
        }
    }
}
