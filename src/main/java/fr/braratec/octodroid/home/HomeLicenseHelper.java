package fr.braratec.octodroid.home;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import unnamed.LicenseCheckRunnable;
import unnamed.LicenseResultTask;

/**
 * Runs the store licence check of the app and hands each answer to LicenseResultTask on the UI
 * thread, which applies it to the app and warns the user when the licence is not valid.
 */
public class HomeLicenseHelper extends AbstractHomeHelper implements LicenseCheckerCallback {

    /**
     * Salt of the obfuscator that protects the cached licence answer.
     */
    public static final byte[] obfuscatorSalt = new byte[] {
        -46, 65, 30, -128, -103, -57, 74, -64, 51, 88, -95, -45, 77, -117, -36, -113, -11, 32, -64, 89
    };

    /**
     * The store's public key of the app. It is not part of these sources and none is made here,
     * so the checker cannot confirm a licence.
     */
    public static final String BASE64_PUBLIC_KEY = "";

    @NonNull
    public final SharedPreferences preferences;

    @Nullable
    public LicenseChecker checker;

    public HomeLicenseHelper(@NonNull final HomeActivity activity) {
        super(activity);

        preferences = PreferencesManager.getSettings(activity);
    }

    /**
     * Posted on the activity's handler, so the check starts once the screen is set up.
     */
    public void start(final boolean checkLicense) {
        getActivity().getHandler().post(new LicenseCheckRunnable(this, checkLicense));
    }

    public void checkLicense() {
        Log.i("HomeLicenseHelper", "checkLicense");

        try {
            if (checker == null) {
                checker = new LicenseChecker(getActivity(),
                                             new ServerManagedPolicy(getActivity(), new AESObfuscator(obfuscatorSalt, getActivity().getPackageName(), getUid())),
                                             BASE64_PUBLIC_KEY);
            }
            checker.checkAccess(this);
        }
        catch (IllegalArgumentException exception) {
            // An unusable public key: the licence cannot be confirmed.
            Log.e("HomeLicenseHelper", "checkLicense.exception: ", exception);
            applicationError(LicenseCheckerCallback.ERROR_INVALID_PUBLIC_KEY);
        }
    }

    @SuppressLint("HardwareIds")
    @Nullable
    public String getUid() {
        return Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public void destroy() {
        if (checker != null) {
            checker.onDestroy();
        }
    }

    // ---------- LicenseCheckerCallback ----------------------------------------------------------

    @Override
    public void allow(final int reason) {
        Log.i("HomeLicenseHelper", "allow: " + reason);
        post(true, reason);
    }

    @Override
    public void dontAllow(final int reason) {
        Log.w("HomeLicenseHelper", "dontAllow: " + reason);
        post(false, reason);
    }

    @Override
    public void applicationError(final int errorCode) {
        Log.e("HomeLicenseHelper", "applicationError: " + errorCode);
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LICENSE_UNCHECKABLE);
        post(false, errorCode);
    }

    public final void post(final boolean valid, final int code) {
        if (getActivity().isFinishing()) {
            return;
        }
        getActivity().runOnUiThread(new LicenseResultTask(this, valid, code));
    }
}
