package unnamed;

import com.google.firebase.firestore.bundle.BundleMetadata;
import com.google.firebase.firestore.local.LocalStore;
import com.google.firebase.firestore.util.Supplier;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * The two Object fields change meaning with the method called. get() expects a LocalStore and a
 * BundleMetadata, onResult a gcode listener and a String.
 */
public final class GcodeResultHandler implements Supplier, OnResultListener {
    public final Object listener;
    public final Object payload;

    public GcodeResultHandler(Object obj, Object obj2) {
        this.listener = obj;
        this.payload = obj2;
    }

    @Override // com.google.firebase.firestore.util.Supplier
    public final Object get() {
        return LocalStore.k((LocalStore) this.listener, (BundleMetadata) this.payload);
    }

    @Override // fr.braratec.octodroid.api.service.tool.listener.OnResultListener
    public final void onResult(Response response) {
        PrintoidPlugin.OnGcodeActionListener onGcodeActionListener = (PrintoidPlugin.OnGcodeActionListener) this.listener;
        String str = (String) this.payload;
        // A null response counts as a failure. On success, the stored string is passed back.
        if (response == null || !response.isSuccess()) {
            onGcodeActionListener.onFailure();
        } else {
            onGcodeActionListener.onSuccess(str);
        }
    }
}
