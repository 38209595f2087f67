/*
 * The whole tree is kept in one local JSON file, and each read or write loads that file anew,
 * where the real library syncs with the Firebase service, so data stays on this device.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.StandIn;

/**
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
 * here). There is no database service behind it: the whole tree is kept as JSON in the app's
 * files, so what is stored survives a restart and is read back by path; listeners hear each change
 * under (or above) their path on the main thread.
 */
public final class FirebaseDatabase {

    static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "FirebaseDatabase");
        thread.setDaemon(true);
        return thread;
    });

    private static FirebaseDatabase sInstance;

    private final Map<ValueEventListener, List<String>> mListeners = new LinkedHashMap<>();

    private boolean mPersistenceEnabled;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseDatabase();
        }
        return sInstance;
    }

    /** Whether a local cache is kept too; here the files are the database itself either way. */
    public void setPersistenceEnabled(final boolean enabled) {
        // The flag is only kept for toString; the real method throws once the instance has been
        // used, and this one never does.
        mPersistenceEnabled = enabled;
    }

    public DatabaseReference getReference(final String path) {
        return new DatabaseReference(this, split(new ArrayList<>(), path));
    }

    static List<String> split(final List<String> parent, final String path) {
        final List<String> result = new ArrayList<>(parent);
        for (final String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            // A bad path throws IllegalArgumentException here, where the real library throws
            // DatabaseException.
            if (part.matches(".*[.#$\\[\\]].*")) {
                throw new IllegalArgumentException("Invalid path: " + path);
            }
            result.add(part);
        }
        return result;
    }

    private static File file() {
        return new File(StandIn.folder("database"), "database.json");
    }

    private JSONObject loadRoot() {
        try {
            final String text = StandIn.readText(file());
            return text != null ? new JSONObject(text) : new JSONObject();
        } catch (final IOException | JSONException e) {
            throw new IllegalStateException("database file unreadable", e);
        }
    }

    synchronized Object read(final List<String> path) {
        Object node = loadRoot();
        for (final String part : path) {
            if (!(node instanceof JSONObject)) {
                return null;
            }
            node = ((JSONObject) node).opt(part);
        }
        return node;
    }

    Task<Void> write(final List<String> path, final Object value) {
        final Object json = ValueMapper.toJson(value);
        return Tasks.call(WORKER, () -> {
            synchronized (FirebaseDatabase.this) {
                final JSONObject root = loadRoot();
                if (path.isEmpty()) {
                    if (json != null && !(json instanceof JSONObject)) {
                        throw new IllegalArgumentException("the root holds only an object");
                    }
                    StandIn.writeText(file(), json != null ? json.toString() : "{}");
                } else {
                    JSONObject parent = root;
                    for (final String part : path.subList(0, path.size() - 1)) {
                        JSONObject next = parent.optJSONObject(part);
                        if (next == null) {
                            next = new JSONObject();
                            parent.put(part, next);
                        }
                        parent = next;
                    }
                    final String last = path.get(path.size() - 1);
                    if (json == null) {
                        parent.remove(last);
                    } else {
                        parent.put(last, json);
                    }
                    StandIn.writeText(file(), root.toString());
                }
                for (final Map.Entry<ValueEventListener, List<String>> entry : new ArrayList<>(mListeners.entrySet())) {
                    final List<String> listened = entry.getValue();
                    final int common = Math.min(listened.size(), path.size());
                    if (listened.subList(0, common).equals(path.subList(0, common))) {
                        deliver(entry.getKey(), listened, false);
                    }
                }
            }
            return null;
        });
    }

    synchronized void listen(final ValueEventListener listener, final List<String> path) {
        // The map holds one path per listener, so adding the same listener at a second reference
        // replaces the first, and removeEventListener on any reference drops it; the real library
        // keeps each registration apart.
        mListeners.put(listener, path);
        deliver(listener, path, false);
    }

    synchronized void unlisten(final ValueEventListener listener) {
        mListeners.remove(listener);
    }

    /** Posts the value at path to the listener on the main thread (once only if once). */
    void deliver(final ValueEventListener listener, final List<String> path, final boolean once) {
        StandIn.onMain(() -> {
            synchronized (FirebaseDatabase.this) {
                if (!once && mListeners.get(listener) != path) {
                    return;
                }
            }
            final Object value;
            try {
                value = read(path);
            } catch (final IllegalStateException e) {
                listener.onCancelled(new DatabaseError(e.getMessage()));
                return;
            }
            listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value));
        });
    }

    @Override
    public String toString() {
        return "FirebaseDatabase{persistence=" + mPersistenceEnabled + "}";
    }
}
