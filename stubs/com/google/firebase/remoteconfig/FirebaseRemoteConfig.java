package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
 * The defaults come from the app's XML resource (defaultsMap / entry / key, value), as the real
 * one reads them. There is no remote config service to reach: fetch fails as it does offline, so
 * activate has nothing new and the defaults stay in use.
 */
public final class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";

    public static final long DEFAULT_VALUE_FOR_LONG = 0L;

    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();

    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setDefaultsAsync(final int resourceId) {
        final Map<String, String> defaults = new HashMap<>();
        try (XmlResourceParser parser = StandIn.context().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (final Exception e) {
            // A resource that can't be read or parsed gives a failed task here and leaves the
            // earlier defaults in place, where Firebase logs the parse error and takes the entries
            // read before it as the new defaults.
            return Tasks.forException(e);
        }
        synchronized (this) {
            mDefaults.clear();
            mDefaults.putAll(defaults);
        }
        // The task is already complete on return here, where Firebase's completes later, once the
        // defaults are stored.
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(final FirebaseRemoteConfigSettings settings) {
        mSettings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> fetch(final long minimumFetchIntervalInSeconds) {
        return Tasks.forException(new IOException("remote config service unreachable (stand-in, timeout "
                + mSettings.getFetchTimeoutInSeconds() + " s)"));
    }

    /** Makes the last fetched values active: true when there were such values, never here. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch(mSettings.getMinimumFetchIntervalInSeconds()).onSuccessTask(ignored -> activate());
    }

    private synchronized String value(final String key) {
        return mDefaults.get(key);
    }

    public String getString(final String key) {
        final String value = value(key);
        return value != null ? value : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(final String key) {
        final String value = value(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (final NumberFormatException ignored) {
                // not a number: the static default, as the real one answers
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(final String key) {
        final String value = value(key);
        if (value != null) {
            try {
                return Double.parseDouble(value.trim());
            } catch (final NumberFormatException ignored) {
                // not a number: the static default
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public boolean getBoolean(final String key) {
        final String value = value(key);
        if (value != null) {
            final String v = value.trim().toLowerCase(java.util.Locale.ROOT);
            if (v.equals("1") || v.equals("true") || v.equals("t") || v.equals("yes") || v.equals("y") || v.equals("on")) {
                return true;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }
}
