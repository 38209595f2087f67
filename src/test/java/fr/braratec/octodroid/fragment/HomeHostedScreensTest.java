package fr.braratec.octodroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.StandInHome;
import fr.braratec.octodroid.billing.DonateTier;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.home.menu.adapter.model.MenuItem;
import fr.braratec.octodroid.tool.PackagesTool;
import standin.PlayStore;
import standin.octoprint.OctoPrintStandIn;

/**
 * Screens the main screen hosts, on a saved profile pointing at the OctoPrint stand-in: the screen
 * locker, the web interface's browser (hosted as HomeActionHelper hosts it, the
 * licence state untouched), and the donation and premium offers with a store that takes no
 * payment.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHostedScreensTest {

    private OctoPrintStandIn server;
    private HomeActivity home;

    @Before
    public void startHomeOnTheStandIn() throws Exception {
        PlayStore.reset();
        server = StandInHome.newServer();
        home = StandInHome.start(server);
        idle(500);
    }

    @After
    public void stopTheStandIn() throws Exception {
        PlayStore.reset();
        StandInHome.stop(server);
    }

    private static void idle(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lockerCoversTheScreenUntilItsUnlockIconIsTapped() {
        // The quick access steps the lock mode: off, critical features, full screen.
        final View lockIcon = home.findViewById(R.id.iv_qa_lock_screen);
        lockIcon.performClick();
        lockIcon.performClick();
        idle(500);
        assertEquals(ScreenLockMode.FULL, ScreenLockMode.getCurrent(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_lock_screen).getVisibility());

        // A tap anywhere shows the locked message; only the unlock icon hands the screen back.
        final FragmentScreenLocker locker = home.getFragments().screenLocker;
        locker.rootView.performClick();
        assertEquals(View.VISIBLE, locker.lockedContainer.getVisibility());
        locker.unlockIcon.performClick();
        idle(1500);

        assertEquals(ScreenLockMode.OFF, ScreenLockMode.getCurrent(home));
        assertEquals(View.GONE, home.findViewById(R.id.fl_lock_screen).getVisibility());
    }

    @Test
    public void webInterfaceOpensThePrinterServerPage() {
        home.getFragments().replaceFragment(R.id.fl_feature, home.getFragments().webBrowser, FragmentWebBrowser.class);
        idle(500);

        final FragmentWebBrowser browser = home.getFragments().webBrowser;
        browser.startOctoprintWebInterface();
        idle(200);

        final String loaded = shadowOf(browser.webView).getLastLoadedUrl();
        assertNotNull(loaded);
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:" + server.getPort()));
        assertTrue(browser.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void donationAndPremiumOffersShowWhileTheStoreTakesNoPayment() {
        // The store lists a tier but takes no payment.
        PlayStore.addProduct(DonateTier.TIER_2.getSku(), "inapp", "2.00", "Tier 2");

        // The drawer's "help the developer" entry opens the donation tiers.
        home.getMenu().onMenuOptionClicked(new View(home), MenuItem.HELP_DEV);
        idle(500);
        final DialogFragment donate = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("donate-dialog");
        assertNotNull(donate);
        for (int id : new int[] {R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4}) {
            final View tier = donate.requireView().findViewById(id);
            assertTrue(tier.isShown() && tier.getWidth() > 0 && tier.getHeight() > 0);
        }

        // A tier is chosen: the purchase is not paid, so the offer stays open.
        donate.requireView().findViewById(R.id.btn_2).performClick();
        idle(500);
        assertTrue(donate.isAdded());
        assertFalse(donate.isRemoving());

        // The drawer's premium entry opens the premium version's store page.
        final ShadowApplication started = shadowOf(RuntimeEnvironment.getApplication());
        while (started.getNextStartedActivity() != null) {
            // Screens the start opened before.
        }
        home.getMenu().discoverPremiumView.performClick();
        final Intent store = started.getNextStartedActivity();
        assertNotNull(store);
        assertEquals("market://details?id=" + PackagesTool.PACKAGE_PREMIUM, String.valueOf(store.getData()));
    }
}
