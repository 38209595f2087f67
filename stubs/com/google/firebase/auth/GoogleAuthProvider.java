package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's GoogleAuthProvider (com.google.firebase:firebase-auth,
 * not served here).
 */
public final class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(final String idToken, final String accessToken) {
        if (idToken == null && accessToken == null) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        // The access token is dropped here, while the real credential keeps both tokens.
        return new AuthCredential(PROVIDER_ID, idToken);
    }
}
