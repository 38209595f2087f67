package unnamed;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.files.Files;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.FragmentFiles;

import java.util.List;

/**
 * Callback adapter that forwards each callback to the wrapped target, cast to the type that callback expects.
 * The Crashlytics, Firebase auth and trusted-web-activity callbacks it also served were those
 * libraries' own, which the served libraries keep.
 */
public final class DelegatingHandler implements OnResultListener, OnFetchListener {

    public final Object target;

    public DelegatingHandler(Object target) {
        this.target = target;
    }

    @Override
    public final void onFetched(boolean success, RichResponse response) {
        FragmentFiles fragment = (FragmentFiles) target;
        // The new list is handed to the screen on the UI thread: setFiles sorts it, finds the open
        // folder again in it and rebuilds the rows.
        if (success && fragment.getHomeActivity() != null) {
            final List<FileObject> files = ((Files) response.getReturnedObject()).getFiles();
            fragment.getHomeActivity().runOnUiThread(() -> fragment.setFiles(files, true));
        }
    }

    @Override
    public final void onResult(Response response) {
        ((PrintoidPlugin.OnTokenUpdateListener) target).onTokenUpdated(response != null && response.isSuccess());
    }
}
