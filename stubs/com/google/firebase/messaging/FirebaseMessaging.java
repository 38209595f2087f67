package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;

import standin.StandIn;

/**
 * Stand-in for Firebase Cloud Messaging's client (com.google.firebase:firebase-messaging, not
 * served here). No messaging service is reached: the registration token is made on this device
 * the first time it is asked for (random, URL-safe) and kept in the app's files, so the same token
 * comes back until the app's data is cleared.
 */
public final class FirebaseMessaging {

    private static FirebaseMessaging sInstance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseMessaging();
        }
        return sInstance;
    }

    public Task<String> getToken() {
        final TaskCompletionSource<String> source = new TaskCompletionSource<>();
        new Thread(() -> {
            try {
                // The app's folder is found before the lock is taken: finding it may wait for an
                // application being made, whose start takes the lock in getInstance.
                source.setResult(readOrCreateToken(StandIn.folder("messaging")));
            } catch (final IOException | RuntimeException e) {
                source.setException(e instanceof IOException ? e : new IOException("SERVICE_NOT_AVAILABLE", e));
            }
        }, "FirebaseMessaging-token").start();
        return source.getTask();
    }

    private static synchronized String readOrCreateToken(final File folder) throws IOException {
        final File file = new File(folder, "token");
        final String kept = StandIn.readText(file);
        if (kept != null && !kept.isEmpty()) {
            return kept;
        }
        final byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        final String token = android.util.Base64.encodeToString(bytes,
                android.util.Base64.URL_SAFE | android.util.Base64.NO_PADDING | android.util.Base64.NO_WRAP);
        StandIn.writeText(file, token);
        return token;
    }
}
