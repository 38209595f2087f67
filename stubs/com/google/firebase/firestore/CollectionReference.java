package com.google.firebase.firestore;

/**
 * Stand-in for Cloud Firestore's CollectionReference (com.google.firebase:firebase-firestore, not
 * served here).
 */
public final class CollectionReference {

    private final String mPath;

    CollectionReference(final String path) {
        mPath = path;
    }

    public DocumentReference document(final String documentPath) {
        // A null path gives IllegalArgumentException here, where Firestore throws
        // NullPointerException.
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be empty.");
        }
        return new DocumentReference(mPath, documentPath);
    }
}
