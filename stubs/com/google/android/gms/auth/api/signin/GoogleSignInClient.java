package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Sign-In's client (com.google.android.gms:play-services-auth, not served
 * here). Its sign-in intent names the Google sign-in screen, which this machine doesn't have.
 */
public final class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final Context mContext;

    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(final Context context, final GoogleSignInOptions options) {
        mContext = context;
        mOptions = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN)
                .putExtra("config.serverClientId", mOptions.getServerClientId())
                .putExtra("config.requestEmail", mOptions.isEmailRequested())
                .putExtra("config.package", mContext.getPackageName());
    }
}
