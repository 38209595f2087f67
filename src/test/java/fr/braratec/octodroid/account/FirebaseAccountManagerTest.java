package fr.braratec.octodroid.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** The account: signing up, and after signing out, signing in again and asking for a password reset. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseAccountManagerTest {

    private static <T> T await(final AtomicReference<T> answer) throws InterruptedException {
        for (int i = 0; i < 200 && answer.get() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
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
        assertEquals(email, await(created).getEmail());

        accounts.signOut();
        final AtomicReference<FirebaseUser> signedIn = new AtomicReference<>();
        accounts.signInWithEmailAndPassword(email, "s3cret-pass", (success, user) -> {
            assertTrue(success);
            signedIn.set(user);
        });
        assertEquals(created.get().getUid(), await(signedIn).getUid());

        final AtomicReference<String> resetSent = new AtomicReference<>();
        accounts.recoverPassword(email, (success, address) -> resetSent.set(success + " " + address));
        assertEquals("true " + email, await(resetSent));
    }
}
