/*
 * Each event and screen is only written to the log here, where the real Firebase Analytics sends
 * them to the Google Analytics service.
 */
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import standin.StandIn;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served here).
 * No analytics service is reached: each logged event and screen is written to the log.
 */
public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics sInstance;

    private String mCurrentScreen;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(final Context context) {
        StandIn.attach(context);
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(final String name, final Bundle params) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("event name is empty");
        }
        final StringBuilder line = new StringBuilder(name);
        if (params != null) {
            for (final String key : params.keySet()) {
                line.append(' ').append(key).append('=').append(params.get(key));
            }
        }
        Log.d(TAG, "event " + line);
    }

    public void setCurrentScreen(final Activity activity, final String screenName, final String screenClassOverride) {
        final String screenClass = screenClassOverride != null ? screenClassOverride
                : activity != null ? activity.getClass().getSimpleName() : null;
        mCurrentScreen = screenName != null ? screenName : screenClass;
        Log.d(TAG, "screen " + mCurrentScreen + " (" + screenClass + ")");
    }

}
