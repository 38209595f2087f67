package unnamed;


import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * onResult expects a gcode listener and a String. The Firestore Supplier it also served (LocalStore,
 * BundleMetadata: library internals) is taken out.
 */
public final class GcodeResultHandler implements OnResultListener {
    public final Object listener;
    public final Object payload;

    public GcodeResultHandler(Object listener, Object payload) {
        this.listener = listener;
        this.payload = payload;
    }

    @Override // fr.braratec.octodroid.api.service.tool.listener.OnResultListener
    public final void onResult(Response response) {
        PrintoidPlugin.OnGcodeActionListener onGcodeActionListener = (PrintoidPlugin.OnGcodeActionListener) this.listener;
        String gcode = (String) this.payload;
        // A null response counts as a failure. On success, the stored string is passed back.
        if (response == null || !response.isSuccess()) {
            onGcodeActionListener.onFailure();
        } else {
            onGcodeActionListener.onSuccess(gcode);
        }
    }
}
