/*
 * Receives the result of a fetch started from the debug bridge: it ends the loading animation on
 * the image view, then hands the path, the response and the availability flag to the fragment to
 * copy to the clipboard.
 */
package unnamed;

import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class FetchCallback2 implements OnFetchListener {

    public final FragmentDebugBridge fragment;
    public final BorderImageView imageView;
    public final String path;

    public FetchCallback2(FragmentDebugBridge fragment, BorderImageView imageView, String path) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void onFetched(boolean availability, RichResponse response) {
        final FragmentDebugBridge debugBridge = this.fragment;

        Boolean valueOf = availability;


        // The animation is stopped first, whether or not the response is available.
        imageView.stopLoading(valueOf);
        debugBridge.copyResponseToClipboard(path, response, availability);
    }
}
