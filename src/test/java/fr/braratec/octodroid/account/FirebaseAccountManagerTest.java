/*
 * Drives the account manager against Firebase and waits on its asynchronous listeners with
 * StandInHome.until, which runs the main looper in 10 ms steps for up to 10 s. One test signs up
 * through the application's own account. It backs settings up from the account screen, overwrites
 * them, then restores them from a screen opened as the onboarding of a new install. The other test
 * uses a manager of its own to chain sign-up, sign-out, sign-in and a password reset. Each run
 * signs up with a random address, so it never meets an account made by an earlier run.
 */
package fr.braratec.octodroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static fr.braratec.octodroid.StandInHome.until;

import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseUser;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ProfileStoreReset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The account: signing up, and after signing out, signing in again and asking for a password reset;
 * the cloud backup of the settings and their restore on a new install.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAccountManagerTest {

    @Test
    public void cloudRestoreBringsTheBackedUpSettingBackIntoEffect() throws Exception {
        // Starts from no profiles of an earlier test's application, as StandInHome.newServer does.
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        final Printoid application = (Printoid) RuntimeEnvironment.getApplication();
        final AtomicReference<FirebaseUser> user = new AtomicReference<>();
        application.getFirebaseAccount().signUpWithEmailAndPassword("bench-" + UUID.randomUUID() + "@example.org", "s3cret-pass",
                                                                    (success, created) -> user.set(created));
        // The sign-up answers through its listener, not on return, so the test keeps the main
        // looper turning until the user is set, and fails with "timed out" otherwise.
        until(() -> user.get() != null);

        // Settings saved, backed up from the account screen, then changed again.
        AppConfig.setCostCurrency("CHF");
        AppConfig.setRefreshIdle(7);
        AppConfig.save(application);
        final AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        account.binding.vgAccountSignedIn.btnBackup.performClick();
        // The backup is over once the screen hides its progress bar again; waiting here keeps the
        // later EUR and 3 out of what was backed up.
        until(() -> account.binding.pbLoading.getVisibility() == View.GONE);
        // These values differ from the backed-up ones, so only the restore can bring CHF and 7
        // back.
        AppConfig.setCostCurrency("EUR");
        AppConfig.setRefreshIdle(3);
        AppConfig.save(application);

        // The onboarding of a new install restores the cloud's settings, which are then in effect.
        final Intent fromOnboarding = new Intent(application, AccountActivity.class).putExtra(AccountActivity.FROM_ONBOARDING_EXTRA, true);
        // FROM_ONBOARDING_EXTRA set to true opens the account screen as the onboarding of a new
        // install opens it.
        final AccountActivity onboarding = Robolectric.buildActivity(AccountActivity.class, fromOnboarding).setup().get();
        onboarding.binding.vgAccountSignedIn.btnRestore.performClick();
        // CHF coming back marks the restore as applied; the refresh value is checked only after
        // that.
        until(() -> "CHF".equals(AppConfig.getCostCurrency()));
        // A number comes back too (the backup's JSON gives every number as a Double).
        assertEquals(7, AppConfig.getRefreshIdle());
    }

    @Test
    public void signUpSignInAndPasswordResetReachTheirListeners() throws Exception {
        final FirebaseAccountManager accounts = new FirebaseAccountManager(RuntimeEnvironment.getApplication());
        final String email = "bench-" + UUID.randomUUID() + "@example.org";

        final AtomicReference<FirebaseUser> created = new AtomicReference<>();
        accounts.signUpWithEmailAndPassword(email, "s3cret-pass", (success, user) -> {
            assertTrue(success);
            created.set(user);
        });
        until(() -> created.get() != null);
        assertEquals(email, created.get().getEmail());

        // Signing out first means the sign-in below has to find the account again, rather than
        // keep the sign-up's session.
        accounts.signOut();
        final AtomicReference<FirebaseUser> signedIn = new AtomicReference<>();
        accounts.signInWithEmailAndPassword(email, "s3cret-pass", (success, user) -> {
            assertTrue(success);
            signedIn.set(user);
        });
        until(() -> signedIn.get() != null);
        // The same uid shows the sign-in reached the account just created, not a new one.
        assertEquals(created.get().getUid(), signedIn.get().getUid());

        final AtomicReference<String> resetSent = new AtomicReference<>();
        // The success flag and the address are joined into one string, so one wait covers both and
        // the check below reads, for example, "true bench-<uuid>@example.org".
        accounts.recoverPassword(email, (success, address) -> resetSent.set(success + " " + address));
        until(() -> resetSent.get() != null);
        assertEquals("true " + email, resetSent.get());
    }
}
