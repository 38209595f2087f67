package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

/**
 * Stand-in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore, not
 * served here): one document of the document service named in FirebaseFirestore.
 */
public final class DocumentReference {

    private final String mCollection;

    private final String mId;

    DocumentReference(final String collection, final String id) {
        mCollection = collection;
        mId = id;
    }

    public String getId() {
        return mId;
    }

    public Task<DocumentSnapshot> get() {
        // Each call goes to the service over HTTP and fails with an IOException when it can't be
        // reached, where Firestore may answer from its local cache.
        return Tasks.call(FirebaseFirestore.WORKER, () -> {
            final String body = FirebaseFirestore.request("GET", mCollection, mId);
            return new DocumentSnapshot(mId, body != null ? new JSONObject(body) : null);
        });
    }

    public Task<Void> delete() {
        return Tasks.call(FirebaseFirestore.WORKER, () -> {
            FirebaseFirestore.request("DELETE", mCollection, mId);
            return null;
        });
    }

    @Override
    public String toString() {
        return "DocumentReference{" + mCollection + "/" + mId + "}";
    }
}
