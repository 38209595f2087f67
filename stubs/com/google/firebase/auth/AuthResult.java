package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's AuthResult (com.google.firebase:firebase-auth, not
 * served here): the outcome of a successful sign-in or sign-up.
 */
public interface AuthResult {

    FirebaseUser getUser();
}
