package com.google.android.gms.wearable;

import android.content.Context;

/**
 * Stand-in for Wear OS data layer's entry point (com.google.android.gms:play-services-wearable, not
 * served here): the clients of a device with no watch paired.
 */
public final class Wearable {

    private Wearable() {
    }

    public static NodeClient getNodeClient(final Context context) {
        return new NodeClient();
    }

    public static MessageClient getMessageClient(final Context context) {
        return new MessageClient();
    }

    public static DataClient getDataClient(final Context context) {
        return new DataClient(context.getPackageName());
    }
}
