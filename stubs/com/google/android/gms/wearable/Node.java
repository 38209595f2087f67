package com.google.android.gms.wearable;

/**
 * Stand-in for Wear OS data layer's Node (com.google.android.gms:play-services-wearable, not served
 * here): a device of the wearable network.
 */
public interface Node {

    String getId();

    String getDisplayName();

    boolean isNearby();
}
