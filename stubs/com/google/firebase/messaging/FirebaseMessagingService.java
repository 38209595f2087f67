package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (com.google.firebase:firebase-messaging, not
 * served here). Each intent it is started with carries one message in its extras (see
 * RemoteMessage); the message goes to onMessageReceived on the service's own worker thread, and
 * the service stops once no message is left.
 */
public abstract class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private int mPending;

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        synchronized (this) {
            mPending++;
        }
        final RemoteMessage message = new RemoteMessage(intent != null ? intent.getExtras() : null);
        new Thread(() -> {
            try {
                onMessageReceived(message);
            } finally {
                synchronized (FirebaseMessagingService.this) {
                    mPending--;
                    if (mPending == 0) {
                        stopSelf(startId);
                    }
                }
            }
        }, "FirebaseMessagingService").start();
        return START_NOT_STICKY;
    }

    public void onMessageReceived(final RemoteMessage message) {
    }

    public void onNewToken(final String token) {
    }
}
