package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Sign-In's account (com.google.android.gms:play-services-auth, not served
 * here). The stand-in GoogleSignIn never signs an account in, so none is ever made.
 */
public final class GoogleSignInAccount {

    private final String mId;

    private final String mIdToken;

    GoogleSignInAccount(final String id, final String idToken) {
        mId = id;
        mIdToken = idToken;
    }

    public String getId() {
        return mId;
    }

    public String getIdToken() {
        return mIdToken;
    }
}
