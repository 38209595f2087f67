/*
 * Accounts live in a local JSON file and are checked by a salted SHA-256 hash on this device,
 * where the real Firebase Authentication keeps them on its service, so an account made here exists
 * on no other device.
 */
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.StandIn;

/**
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, not served here).
 * There is no account service behind it: the accounts are those signed up through it, kept in
 * the app's files (each password as a salted SHA-256 hash), with the signed-in one. A credential
 * of another provider (Google) can't be checked without its service and is refused.
 */
public final class FirebaseAuth {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "FirebaseAuth");
        thread.setDaemon(true);
        return thread;
    });

    private static FirebaseAuth sInstance;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseAuth();
        }
        return sInstance;
    }

    private static File accountsFile() {
        return new File(StandIn.folder("auth"), "accounts.json");
    }

    private static JSONObject load() throws IOException, JSONException {
        final String text = StandIn.readText(accountsFile());
        final JSONObject state = text != null ? new JSONObject(text) : new JSONObject();
        if (!state.has("accounts")) {
            state.put("accounts", new JSONObject());
        }
        return state;
    }

    private static void save(final JSONObject state) throws IOException {
        StandIn.writeText(accountsFile(), state.toString());
    }

    private static String hash(final String salt, final String password) throws NoSuchAlgorithmException {
        final byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest((salt + ':' + password).getBytes(StandardCharsets.UTF_8));
        final StringBuilder hex = new StringBuilder();
        for (final byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String normalize(final String email) throws FirebaseAuthException {
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
            throw new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
        }
        return email.trim().toLowerCase(java.util.Locale.ROOT);
    }

    public synchronized FirebaseUser getCurrentUser() {
        try {
            final JSONObject state = load();
            final String current = state.optString("current", "");
            if (current.isEmpty()) {
                return null;
            }
            final JSONObject account = state.getJSONObject("accounts").optJSONObject(current);
            return account != null ? new FirebaseUser(account.getString("uid"), current) : null;
        } catch (final IOException | JSONException e) {
            return null;
        }
    }

    private AuthResult signIn(final JSONObject state, final String email) throws IOException, JSONException {
        state.put("current", email);
        save(state);
        final FirebaseUser user = new FirebaseUser(state.getJSONObject("accounts").getJSONObject(email).getString("uid"), email);
        return () -> user;
    }

    public Task<AuthResult> createUserWithEmailAndPassword(final String email, final String password) {
        return Tasks.call(WORKER, () -> {
            synchronized (FirebaseAuth.this) {
                final String key = normalize(email);
                if (password == null || password.length() < 6) {
                    // Each refusal here is a plain FirebaseAuthException, whereas the real library
                    // throws subclasses such as FirebaseAuthWeakPasswordException,
                    // FirebaseAuthUserCollisionException or FirebaseAuthInvalidUserException, so
                    // handlers that catch only those subclasses never see these.
                    throw new FirebaseAuthException("ERROR_WEAK_PASSWORD", "Password should be at least 6 characters");
                }
                final JSONObject state = load();
                final JSONObject accounts = state.getJSONObject("accounts");
                if (accounts.has(key)) {
                    throw new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                            "The email address is already in use by another account.");
                }
                final byte[] saltBytes = new byte[16];
                new SecureRandom().nextBytes(saltBytes);
                final String salt = android.util.Base64.encodeToString(saltBytes, android.util.Base64.NO_WRAP);
                accounts.put(key, new JSONObject()
                        .put("uid", UUID.randomUUID().toString().replace("-", ""))
                        .put("salt", salt)
                        .put("hash", hash(salt, password)));
                return signIn(state, key);
            }
        });
    }

    public Task<AuthResult> signInWithEmailAndPassword(final String email, final String password) {
        return Tasks.call(WORKER, () -> {
            synchronized (FirebaseAuth.this) {
                final String key = normalize(email);
                final JSONObject state = load();
                final JSONObject account = state.getJSONObject("accounts").optJSONObject(key);
                if (account == null) {
                    throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                            "There is no user record corresponding to this identifier.");
                }
                if (password == null || !hash(account.getString("salt"), password).equals(account.getString("hash"))) {
                    throw new FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid.");
                }
                return signIn(state, key);
            }
        });
    }

    public Task<AuthResult> signInWithCredential(final AuthCredential credential) {
        return Tasks.call(WORKER, () -> {
            // Every credential fails here, where the real service would verify the Google token
            // and sign the user in.
            throw new FirebaseAuthException("ERROR_INVALID_CREDENTIAL",
                    "The " + credential.getProvider() + " credential can't be checked: no such service here.");
        });
    }

    /** Accepted for a known account (no mail leaves this machine); refused for an unknown one. */
    public Task<Void> sendPasswordResetEmail(final String email) {
        return Tasks.call(WORKER, () -> {
            synchronized (FirebaseAuth.this) {
                final String key = normalize(email);
                if (!load().getJSONObject("accounts").has(key)) {
                    throw new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                            "There is no user record corresponding to this identifier.");
                }
                return null;
            }
        });
    }

    public synchronized void signOut() {
        try {
            final JSONObject state = load();
            state.remove("current");
            save(state);
        } catch (final IOException | JSONException e) {
            android.util.Log.w("FirebaseAuth", "signOut", e);
        }
    }
}
