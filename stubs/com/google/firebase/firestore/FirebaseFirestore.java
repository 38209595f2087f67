package com.google.firebase.firestore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here). The
 * documents live in a document service reached over HTTP at the address given by the system
 * property "standin.firestore.url" (the stand-in server of stubs/server serves them under
 * /firestore/): GET and DELETE of {url}/{collection}/{document}, the document's fields as one JSON
 * object. With no address set, every request fails as it does offline.
 */
public final class FirebaseFirestore {

    public static final String URL_PROPERTY = "standin.firestore.url";

    static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        final Thread thread = new Thread(r, "FirebaseFirestore");
        thread.setDaemon(true);
        return thread;
    });

    private static FirebaseFirestore sInstance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseFirestore();
        }
        return sInstance;
    }

    public CollectionReference collection(final String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) {
            throw new IllegalArgumentException("Provided collection path must not be empty.");
        }
        return new CollectionReference(collectionPath);
    }

    /** Sends one request to the document service: the answer's body, or null for 404. */
    static String request(final String method, final String collection, final String document) throws IOException {
        final String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("UNAVAILABLE: no document service configured (" + URL_PROPERTY + ")");
        }
        final URL url = new URL(base.replaceAll("/+$", "") + "/" + URLEncoder.encode(collection, "UTF-8")
                + "/" + URLEncoder.encode(document, "UTF-8"));
        final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod(method);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            final int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            if (code / 100 != 2) {
                throw new IOException("document service answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
