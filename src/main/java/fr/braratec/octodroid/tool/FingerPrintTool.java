/*
 * Sets up fingerprint authentication backed by an AES key in the Android KeyStore and passes the
 * platform's results on to a FingerPrintCallback. The constructor stores its collaborators and
 * requests permission. init must run next: it creates the keyStore and keyGenerator that createKey
 * uses, then generates two keys and wraps a cipher in a CryptoObject. startListening runs only
 * once that CryptoObject exists. stopListening cancels and raises selfCancelled, and the callbacks
 * check that flag before reporting.
 */
package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.app.KeyguardManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import unnamed.ApiHelper;
import unnamed.FingerPrintPermissionCallback;
import unnamed.KeyAndFrameHelper;
import unnamed.SystemServiceHelper;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerPrintTool extends FingerprintManager.AuthenticationCallback
{
    // ==============================================================================
    // Constants and Enums.
    // ==============================================================================
    private static final String               KEY_NAME                             = "default_key";
    /**
     * KEY_NAME is created so that a new biometric enrollment invalidates it, while this alias is
     * created to survive one. init chooses between them by API level.
     */
    private static final String               KEY_NAME_NOT_INVALIDATED             = "key_not_invalidated";

    // Default values.
    public static final int                   DEFAULT_FLAGS                        = 0;

    // ==============================================================================
    // Attributes.
    // ==============================================================================
    @NonNull
    public final Activity                     activity;

    @NonNull
    public final FingerprintManager           fingerprintManager;

    @NonNull
    public final FingerPrintCallback          callback;

    /**
     * Set by init only when a cipher was initialised; startListening does nothing while this is
     * null.
     */
    public FingerprintManager.CryptoObject    cryptoObject;

    /**
     * Null after init if the lock screen is not secure, permission is missing, no fingerprint is
     * enrolled, or cipher setup failed.
     */
    public Cipher                             cipher;

    /**
     * Assigned in init. If createKey runs earlier, the resulting NullPointerException falls into
     * its catch-all and no key is made.
     */
    public KeyStore                           keyStore;

    public KeyGenerator                       keyGenerator;

    /**
     * True from stopListening until the next startListening. It blocks error and success reports
     * for a session this object cancelled.
     */
    public boolean                            selfCancelled;

    public boolean                            fingerprintAvailable;

    public CancellationSignal                 cancellationSignal;

    // ==============================================================================
    // Constructor.
    // ==============================================================================
    public FingerPrintTool(@NonNull final Activity activity,
                           @NonNull final FingerprintManager fingerprintManager,
                           @NonNull final FingerPrintCallback callback)
    {
        this.activity = activity;
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
        PermissionTool.askFingerPrintPermission(activity, new FingerPrintPermissionCallback(this));
    }

    // ==============================================================================
    // Key methods.
    // ==============================================================================
    public final void createKey(final String keyName, final boolean invalidatedByBiometricEnrollment)
    {
        try
        {
            // Loading with a null parameter initialises the AndroidKeyStore before the generator
            // adds an entry to it.
            keyStore.load(null);
            // Set the alias of the entry in Android KeyStore where the key will appear
            // and the constrains (purposes) in the constructor of the Builder

            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyName,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            {
                // setInvalidatedByBiometricEnrollment exists only from API 24, so on older
                // versions the flag is ignored and the platform default applies.
                KeyAndFrameHelper.setInvalidatedByBiometricEnrollment(builder, invalidatedByBiometricEnrollment);
            }
            // The key requires user authentication, so it is usable only through an authenticated
            // CryptoObject.
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        }
        catch (Exception e)
        {
            // Key generation failures are ignored.
        }
    }

    // ==============================================================================
    // Public methods.
    // ==============================================================================
    public void init()
    {
        try
        {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (KeyStoreException e) {
            throw new RuntimeException("Failed to get an instance of KeyStore", e);
        }
        try
        {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException | NoSuchProviderException e)
        {
            throw new RuntimeException("Failed to get an instance of KeyGenerator", e);
        }
        Cipher defaultCipher;
        Cipher cipherNotInvalidated;
        try
        {
            // Two separate instances, so that each can be bound to a different key; only one
            // becomes the result.
            defaultCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipherNotInvalidated = Cipher.getInstance("AES/CBC/PKCS7Padding");
        } catch (Exception e)
        {
            throw new RuntimeException("Failed to get an instance of Cipher", e);
        }

        KeyguardManager keyguardManager             = (KeyguardManager) SystemServiceHelper.getKeyguardService(activity);



        // If any prerequisite is missing, key creation is skipped and the tool stays unavailable.
        if (keyguardManager == null || !keyguardManager.isKeyguardSecure() || !PermissionTool.checkFingerPrintPermission(activity) || !fingerprintManager.hasEnrolledFingerprints())
        {
            defaultCipher = null;
        } else
        {

            createKey(KEY_NAME, true);
            createKey(KEY_NAME_NOT_INVALIDATED, false);

            try
            {
                keyStore.load(null);
                // On API 24 and later the cipher uses the key that survives new enrollments. On
                // API 23 it falls back to KEY_NAME, because that option is unavailable there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    cipherNotInvalidated.init(Cipher.ENCRYPT_MODE,
                            (SecretKey) keyStore.getKey(KEY_NAME_NOT_INVALIDATED, null));
                    defaultCipher = cipherNotInvalidated;
                } else
                {
                    defaultCipher.init(Cipher.ENCRYPT_MODE,
                            (SecretKey) keyStore.getKey(KEY_NAME, null));
                }

            } catch (Exception e)
            {
                // Any failure, such as a missing key after a swallowed createKey error, leaves
                // fingerprint unavailable instead of throwing.
                defaultCipher = null;
            }
        }
        // cryptoObject and fingerprintAvailable change only when a cipher exists; otherwise they
        // keep their earlier values.
        cipher = defaultCipher;
        if (cipher != null)
        {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            fingerprintAvailable = true;
        }
    }

    /**
     * Is fingerprint authentication available.
     *
     * @return true if the permission is granted, fingerprint hardware is detected and a cipher is ready, false otherwise.
     */
    public boolean isFingerprintAuthAvailable()
    {

        // Permission and hardware are checked again on each call, in addition to the result
        // recorded by init.
        return PermissionTool.checkFingerPrintPermission(activity) &&
                fingerprintManager.isHardwareDetected() &&
                fingerprintAvailable;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString)
    {
        // Errors caused by our own cancellation are not reported.
        if (!selfCancelled)
        {
            callback.onError();
        }
    }

    /**
     * Fingerprint can't be recognized.
     */
    @Override
    public void onAuthenticationFailed()
    {
        // Unlike errors, an unrecognised finger is reported even after a self-cancellation.
        callback.onError();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString)
    {
    }

    /**
     * Fingerprint has been recognized successfully.
     *
     * @param result authentication result
     */
    @Override
    public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result)
    {
        // Success is reported only if init prepared a cipher and the session was not cancelled by
        // stopListening.
        if (cipher != null && !selfCancelled)
        {
            callback.onAuthenticated();
        }
    }

    /**
     * Start listening for fingerprint.
     */
    public void startListening()
    {
        // Without a CryptoObject, listening is skipped silently, so check
        // isFingerprintAuthAvailable first.
        if (cryptoObject == null)
        {
            return;
        }
        // Each session gets a new signal, because a cancelled signal cannot be reset. Clearing the
        // flag re-enables the callbacks.
        cancellationSignal = new CancellationSignal();
        selfCancelled = false;
        ApiHelper.authenticateFingerprint(fingerprintManager, cryptoObject, cancellationSignal, this);
    }

    /**
     * Stop listening for fingerprint.
     */
    public void stopListening()
    {
        if (cancellationSignal != null)
        {
            // The flag is raised before cancel, so the error caused by this cancellation is
            // already suppressed when it arrives.
            selfCancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public interface FingerPrintCallback
    {
        void onAuthenticated();

        void onError();
    }

}
