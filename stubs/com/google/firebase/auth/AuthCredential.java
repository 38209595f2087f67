package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthCredential (com.google.firebase:firebase-auth, not
 * served here): a token given by another sign-in provider.
 */
public class AuthCredential {

    private final String mProvider;

    final String mIdToken;

    AuthCredential(final String provider, final String idToken) {
        mProvider = provider;
        mIdToken = idToken;
    }

    public String getProvider() {
        return mProvider;
    }
}
