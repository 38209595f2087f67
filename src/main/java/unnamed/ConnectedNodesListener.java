/*
 * Stores the watch node picked from a connected-nodes query in the sender's connectedNode, then
 * sends and clears the message held in pendingMessage.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;

import java.util.List;

import fr.braratec.octodroid.tool.Log;

/**
 * Picks the watch to answer (a nearby one first) and sends the message that waited for it.
 */
public final class ConnectedNodesListener implements OnCompleteListener<List<Node>> {

    public final WearMessageSender sender;
    public final Context context;

    public ConnectedNodesListener(final WearMessageSender sender, final Context context) {
        this.sender = sender;
        this.context = context;
    }

    @Override
    public void onComplete(@NonNull final Task<List<Node>> task) {
        // A failed task, a null result or an empty list logs the exception and leaves both sender
        // fields unchanged; the logged exception is null when the query succeeded with no node.
        if (!task.isSuccessful() || task.getResult() == null || task.getResult().isEmpty()) {
            Log.w("WearMsgListenerSvc", "no connected node: " + task.getException());
            return;
        }
        Node chosen = null;
        for (Node node : task.getResult()) {
            // Keeps the first nearby node, else the first node: for [far A, near B, near C], A is
            // taken, then B replaces it, and C does not.
            if (chosen == null || (node.isNearby() && !chosen.isNearby())) {
                chosen = node;
            }
        }
        sender.connectedNode = chosen;
        if (sender.pendingMessage != null) {
            sender.sendMessage(sender.pendingMessage);
            sender.pendingMessage = null;
        }
    }
}
