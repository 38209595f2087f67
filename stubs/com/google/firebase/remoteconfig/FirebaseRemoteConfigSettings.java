/*
 * Holds the fetch timeout and the minimum interval between fetches, built through a Builder that
 * starts at 60 seconds and 12 hours and rejects negative values.
 */
package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's settings (com.google.firebase:firebase-config, not served
 * here): the fetch timeout and the minimum time between two fetches.
 */
public final class FirebaseRemoteConfigSettings {

    private final long mFetchTimeoutInSeconds;

    private final long mMinimumFetchIntervalInSeconds;

    FirebaseRemoteConfigSettings(final Builder builder) {
        mFetchTimeoutInSeconds = builder.mFetchTimeoutInSeconds;
        mMinimumFetchIntervalInSeconds = builder.mMinimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return mFetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return mMinimumFetchIntervalInSeconds;
    }

    public static final class Builder {

        private long mFetchTimeoutInSeconds = 60L;

        private long mMinimumFetchIntervalInSeconds = 12L * 3600L;

        public Builder setFetchTimeoutInSeconds(final long seconds) {
            if (seconds < 0L) {
                throw new IllegalArgumentException("negative fetch timeout: " + seconds);
            }
            mFetchTimeoutInSeconds = seconds;
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(final long seconds) {
            if (seconds < 0L) {
                throw new IllegalArgumentException("negative fetch interval: " + seconds);
            }
            mMinimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
