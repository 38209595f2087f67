package fr.braratec.octodroid.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import standin.PlayStore;

/**
 * Donations through the billing manager: only when a test lists a tier and lets the store be paid
 * does a donation complete (unpaid, the offer stays open: HomeHostedScreensTest), and its purchase
 * is consumed so the same tier can be given again. The plain
 * Application hosts it: the billing manager needs no more of the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DonateManagerTest {

    private final List<Purchase> donations = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        PlayStore.reset();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        PlayStore.reset();
    }

    private DonateManager connectedManager() {
        DonateManager manager = new DonateManager(RuntimeEnvironment.getApplication(), purchase -> {
            donations.add(purchase);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void paidDonationCompletesOnceAndIsConsumedForTheNextOne() throws Exception {
        PlayStore.addProduct(DonateTier.TIER_3.getSku(), "inapp", "5.00", "Tier 3");
        PlayStore.setPaying(true);
        DonateManager manager = connectedManager();
        assertTrue("details were queried once connected", manager.getLoaded().getValue());

        // A tier the store does not list is not bought.
        manager.startPurchase(activity, DonateTier.TIER_4);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(donations.isEmpty());

        manager.startPurchase(activity, DonateTier.TIER_3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, donations.size());
        assertEquals(DonateTier.TIER_3.getSku(), new JSONObject(donations.get(0).getOriginalJson()).getString("productId"));
        // consumed by the manager: the store no longer holds that purchase
        assertFalse(PlayStore.consume(donations.get(0).getPurchaseToken()));

        manager.startPurchase(activity, DonateTier.TIER_3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, donations.size());
    }
}
