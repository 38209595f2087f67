package com.google.android.vending.licensing;

import android.content.Context;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.android.vending.licensing.util.Base64;
import com.google.android.vending.licensing.util.Base64DecoderException;

/**
 * Stand-in for the Play licensing library's LicenseChecker (com.google.android.vending.licensing,
 * not served here). The licence server it asks is a stand-in too, and it always refuses: every
 * check hands NOT_LICENSED to the policy, and the callback hears dontAllow unless the policy
 * allows. There is no key, no cache shortcut and no bypass.
 */
public class LicenseChecker {

    private final Context mContext;

    private final Policy mPolicy;

    private final PublicKey mPublicKey;

    private ExecutorService mWorker = Executors.newSingleThreadExecutor();

    public LicenseChecker(final Context context, final Policy policy, final String encodedPublicKey) {
        mContext = context;
        mPolicy = policy;
        try {
            mPublicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(encodedPublicKey)));
        } catch (final Base64DecoderException | java.security.GeneralSecurityException e) {
            throw new IllegalArgumentException("invalid public key", e);
        }
    }

    public synchronized void checkAccess(final LicenseCheckerCallback callback) {
        if (mWorker == null) {
            mWorker = Executors.newSingleThreadExecutor();
        }
        final String packageName = mContext.getPackageName();
        mWorker.execute(() -> {
            mPolicy.processServerResponse(askLicenceServer(packageName));
            if (mPolicy.allowAccess()) {
                callback.allow(Policy.LICENSED);
            } else {
                callback.dontAllow(Policy.NOT_LICENSED);
            }
        });
    }

    /** The stand-in licence server: it has no licence for any package, whatever the key. */
    private int askLicenceServer(final String packageName) {
        android.util.Log.i("LicenseChecker", "licence server stand-in: no licence for " + packageName
                + " (key " + mPublicKey.getAlgorithm() + ")");
        return Policy.NOT_LICENSED;
    }

    public synchronized void onDestroy() {
        if (mWorker != null) {
            mWorker.shutdownNow();
            mWorker = null;
        }
    }
}
