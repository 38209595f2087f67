package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's options (com.google.android.gms:play-services-auth, not served
 * here): what a sign-in asks the account for.
 */
public final class GoogleSignInOptions {

    /**
     * Google Sign-In's default options ask for the user ID and basic profile; this stub's default
     * holds only a null server client id and no email request.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

    private final String mServerClientId;

    private final boolean mEmail;

    GoogleSignInOptions(final String serverClientId, final boolean email) {
        mServerClientId = serverClientId;
        mEmail = email;
    }

    public String getServerClientId() {
        return mServerClientId;
    }

    public boolean isEmailRequested() {
        return mEmail;
    }

    public static final class Builder {

        private String mServerClientId;

        private boolean mEmail;

        public Builder(final GoogleSignInOptions options) {
            mServerClientId = options.mServerClientId;
            mEmail = options.mEmail;
        }

        public Builder requestIdToken(final String serverClientId) {
            if (serverClientId == null || serverClientId.isEmpty()) {
                throw new IllegalArgumentException("serverClientId is empty");
            }
            mServerClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            mEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mServerClientId, mEmail);
        }
    }
}
