package com.google.android.vending.licensing;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the Play licensing library's ServerManagedPolicy (com.google.android.vending
 * .licensing, not served here). It keeps the licence server's last answer in the app's
 * preferences, obfuscated, and allows access only when that answer was LICENSED.
 */
public class ServerManagedPolicy implements Policy {

    private static final String PREFS = "com.google.android.vending.licensing.ServerManagedPolicy";

    private static final String KEY_LAST_RESPONSE = "lastResponse";

    private final SharedPreferences mPreferences;

    private final Obfuscator mObfuscator;

    private int mLastResponse;

    public ServerManagedPolicy(final Context context, final Obfuscator obfuscator) {
        mPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        mObfuscator = obfuscator;
        int last = RETRY;
        try {
            final String kept = obfuscator.unobfuscate(mPreferences.getString(KEY_LAST_RESPONSE, null), KEY_LAST_RESPONSE);
            if (kept != null) {
                last = Integer.parseInt(kept);
            }
        } catch (final ValidationException | NumberFormatException e) {
            last = RETRY;
        }
        mLastResponse = last;
    }

    @Override
    public void processServerResponse(final int response) {
        mLastResponse = response;
        mPreferences.edit()
                .putString(KEY_LAST_RESPONSE, mObfuscator.obfuscate(Integer.toString(response), KEY_LAST_RESPONSE))
                .apply();
    }

    @Override
    public boolean allowAccess() {
        return mLastResponse == LICENSED;
    }
}
