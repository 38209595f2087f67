package com.google.android.gms.wearable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Wear OS data layer's MessageClient (com.google.android.gms:play-services-wearable,
 * not served here). No watch is paired with this device, so a message to any node fails as one to
 * a node that is not connected.
 */
public final class MessageClient {

    /** The status of a message sent to a node that is not connected. */
    public static final int TARGET_NODE_NOT_CONNECTED = 4000;

    MessageClient() {
    }

    public Task<Integer> sendMessage(final String nodeId, final String path, final byte[] data) {
        return Tasks.forException(new ApiException(new Status(TARGET_NODE_NOT_CONNECTED,
                "node " + nodeId + " is not connected (" + path + ")")));
    }
}
