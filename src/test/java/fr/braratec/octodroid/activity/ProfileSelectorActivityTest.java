/*
 * Saves two profiles on a local socket that listens but never answers, then opens the profile
 * selector. It lays the selector's list out at 1080×1920 and taps the first row. The tap must
 * finish the selector and start home with that profile's id as EXTRA_USE_PROFILE. Home launched on
 * that intent must make it the selected profile. Profiles of an earlier test's application are
 * cleared before each test.
 */
package fr.braratec.octodroid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.HomeStartTest;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;

/** The profile selector: it lists the saved profiles; the one chosen is the one home opens on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSelectorActivityTest {

    @Before
    public void forgetProfilesOfAnEarlierApplication() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
    }

    /**
     * Creates a profile, fills in its connection fields and saves it as the selected one,
     * returning its id. The setters take no profile, so they act on the one createNewProfile just
     * made, and the calls must keep this order.
     */
    private static String addProfile(final Application application, final String name, final int port) {
        OctoPrintProfile.createNewProfile(application);
        OctoPrintProfile.setServerName(name);
        OctoPrintProfile.setLanIp("127.0.0.1");
        OctoPrintProfile.setLanPort(port);
        OctoPrintProfile.setApiKey("0123456789ABCDEF0123456789ABCDEF");
        OctoPrintProfile.updateSelectedProfile(application);
        return OctoPrintProfile.getProfileId();
    }

    @Test
    public void chosenProfileIsTheOneHomeOpensOn() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        HomeStartTest.onboardingDone(application);

        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            // Loads the saved profiles before new ones are added to them.
            OctoPrintProfile.load(application);
            final String prusa = addProfile(application, "Prusa", server.getLocalPort());
            addProfile(application, "Voron", server.getLocalPort());
            // The profile added last is the selected one, so Voron is current before the selector
            // opens.
            assertEquals("Voron", OctoPrintProfile.getServerName());

            final ProfileSelectorActivity selector = Robolectric.buildActivity(ProfileSelectorActivity.class,
                    IntentProvider.getProfileSelectorActivityIntent(application, null)).setup().get();
            final RecyclerView list = selector.findViewById(R.id.recyclerView);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            assertEquals(2, list.getAdapter().getItemCount());

            // Row 0 is Prusa, the first profile saved and not the selected one, so the tap has to
            // change the selection.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertTrue(selector.isFinishing());
            final Intent home = shadowOf(application).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            assertEquals(prusa, home.getStringExtra(IntentProvider.EXTRA_USE_PROFILE));

            // Starting home on the intent the selector sent shows what the extra does; idling lets
            // its posted work run.
            Robolectric.buildActivity(HomeActivity.class, home).setup();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Prusa", OctoPrintProfile.getServerName());
            // Prusa, saved first, sits at index 0.
            assertEquals(0, OctoPrintProfile.getSelectedProfileIndex());
        }
    }
}
