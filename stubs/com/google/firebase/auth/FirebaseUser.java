package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication's user (com.google.firebase:firebase-auth, not served
 * here): an account of the stand-in FirebaseAuth.
 */
public final class FirebaseUser {

    private final String mUid;

    private final String mEmail;

    FirebaseUser(final String uid, final String email) {
        mUid = uid;
        mEmail = email;
    }

    public String getUid() {
        return mUid;
    }

    public String getEmail() {
        return mEmail;
    }

    /** Accounts made with an email and a password have no display name. */
    public String getDisplayName() {
        return null;
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + mUid + ", email=" + mEmail + "}";
    }
}
