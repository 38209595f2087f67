package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's FirebaseAuthException (com.google.firebase:firebase-auth,
 * not served here): why the stand-in FirebaseAuth refused a request, with the service's error code.
 */
public class FirebaseAuthException extends Exception {

    private final String mErrorCode;

    public FirebaseAuthException(final String errorCode, final String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public String getErrorCode() {
        return mErrorCode;
    }
}
