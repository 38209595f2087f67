/*
 * Wraps the Wearable MessageClient so that one DataMap goes as the same message to a fixed set of
 * nodes. The constructor keeps the node list and gets the client. Each sendMessage call then
 * starts one asynchronous send per node.
 */
package fr.braratec.printoid.wearlibrary.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;

import unnamed.SendCompleteListener;

@SuppressWarnings("unused")
public class Messenger {

    // The targets
    @NonNull
    public final List<Node>    nodes;

    // The Wearable clients
    @NonNull
    public final MessageClient messageClient;

    public Messenger(@NonNull Context context, @NonNull List<Node> nodes) {

        // The list is kept as given, not copied, so later changes to it by the caller change which
        // nodes receive messages.
        this.nodes         = nodes;
        this.messageClient = Wearable.getMessageClient(context);
    }

    public void sendMessage(@NonNull String path, @NonNull DataMap dataMap) {

        // The map is serialized once and the same bytes go to every node; an empty list sends
        // nothing.
        final byte[] byteArray = dataMap.toByteArray();

        for (Node node : nodes) {
            if (node != null) {
                // Each send gets its own listener instance, so each node's completion is handled
                // on its own.
                messageClient.sendMessage(node.getId(), path, byteArray)
                             .addOnCompleteListener(new SendCompleteListener());
            }
        }
    }
}
