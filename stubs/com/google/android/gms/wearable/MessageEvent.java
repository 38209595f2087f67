package com.google.android.gms.wearable;

/**
 * Stand-in for Wear OS data layer's MessageEvent (com.google.android.gms:play-services-wearable,
 * not served here): a message received from a node.
 */
public interface MessageEvent {

    String getPath();

    byte[] getData();

    String getSourceNodeId();

    int getRequestId();
}
