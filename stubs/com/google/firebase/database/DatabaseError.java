package com.google.firebase.database;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database,
 * not served here): why a read of the stand-in database failed.
 */
public final class DatabaseError {

    private final String mMessage;

    DatabaseError(final String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + mMessage;
    }
}
