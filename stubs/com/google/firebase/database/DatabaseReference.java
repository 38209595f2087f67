package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database,
 * not served here): one path of the stand-in database.
 */
public final class DatabaseReference {

    private final FirebaseDatabase mDatabase;

    private final List<String> mPath;

    DatabaseReference(final FirebaseDatabase database, final List<String> path) {
        mDatabase = database;
        mPath = path;
    }

    public DatabaseReference child(final String path) {
        return new DatabaseReference(mDatabase, FirebaseDatabase.split(mPath, path));
    }

    /** Every path of the stand-in is on this device, so it is always in sync. */
    public void keepSynced(final boolean keepSynced) {
    }

    public Task<Void> setValue(final Object value) {
        return mDatabase.write(mPath, value);
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        mDatabase.listen(listener, mPath);
        return listener;
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        mDatabase.deliver(listener, mPath, true);
    }

    public void removeEventListener(final ValueEventListener listener) {
        mDatabase.unlisten(listener);
    }

    @Override
    public String toString() {
        return "DatabaseReference{/" + String.join("/", mPath) + "}";
    }
}
