package unnamed;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import fr.braratec.printoid.wearlibrary.specific.MobileMessagePath;

/**
 * Sends the replies of the phone's message listener (the profiles list) to the watch that asked.
 * A message asked for before any watch is known waits in {@link #pendingMessage}.
 */
public final class WearMessageSender implements MobileMessagePath {

    public final Context context;
    @Nullable
    public Node connectedNode;
    /** Path and JSON payload. */
    @Nullable
    public Pair<String, String> pendingMessage;

    public WearMessageSender(@NonNull final Context context) {
        this.context = context;
    }

    /**
     * Sends the payload (put under the profiles key) on the given path to the connected watch.
     */
    public void sendMessage(@NonNull final Pair<String, String> message) {
        final Node node = connectedNode;
        if (node == null) {
            pendingMessage = message;
            return;
        }
        final DataMap dataMap = new DataMap();
        dataMap.putString(MOBILE_PROFILES, message.second);
        Wearable.getMessageClient(context)
                .sendMessage(node.getId(), message.first, dataMap.toByteArray())
                .addOnCompleteListener(new SendCompleteListener());
    }
}
