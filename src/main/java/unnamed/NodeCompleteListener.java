package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.Node;

import java.util.List;

import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.wear.WearHandlerService;
import fr.braratec.printoid.wearlibrary.api.Messenger;

/**
 * Connected watches found: the service gets its messenger to them and connects to the server
 * (silently, a service has no screen), which then tells the watches.
 */
public final class NodeCompleteListener implements OnCompleteListener<List<Node>> {

    public final WearHandlerService service;

    public NodeCompleteListener(final WearHandlerService service) {
        this.service = service;
    }

    @Override
    public void onComplete(@NonNull final Task<List<Node>> task) {
        if (!task.isSuccessful() || task.getResult() == null) {
            Log.w("WearHandlerService", "getConnectedNodes failed: " + task.getException());
            return;
        }
        Log.d("WearHandlerService", "connected nodes: " + task.getResult().size());
        service.messenger = new Messenger(service, task.getResult());
        service.serverConnector.connectOctoPrint(true);
    }
}
