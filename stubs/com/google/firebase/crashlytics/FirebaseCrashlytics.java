package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here).
 * No report is sent: the user id and custom keys are kept in memory and each recorded exception
 * is written to the log with them.
 */
public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics sInstance;

    private final Map<String, String> mKeys = new LinkedHashMap<>();

    private String mUserId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseCrashlytics();
        }
        return sInstance;
    }

    public void recordException(final Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "recordException called with null");
            return;
        }
        Log.w(TAG, "non-fatal recorded for user " + mUserId + " " + mKeys, throwable);
    }

    public void setUserId(final String identifier) {
        mUserId = identifier;
    }

    public void setCustomKey(final String key, final String value) {
        synchronized (mKeys) {
            mKeys.put(key, value);
        }
    }
}
