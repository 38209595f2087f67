package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Wear OS data layer's WearableListenerService (com.google.android.gms:play-services-wearable,
 * not served here). No watch is paired, so the platform never binds it; a message reaches
 * onMessageReceived only when something calls it.
 */
public abstract class WearableListenerService extends Service {

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    public void onMessageReceived(final MessageEvent messageEvent) {
    }
}
