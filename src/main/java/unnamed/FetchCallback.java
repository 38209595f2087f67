/*
 * Handles the result of an HTTP fetch started from a debug screen. It stops the image view's
 * loading animation, then hands the response to the fragment, which copies it to the clipboard.
 */
package unnamed;

import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class FetchCallback implements OnFetchListener {

	public final FragmentDebugBridge bridge;
	public final BorderImageView imageView;
	public final String url;

	public FetchCallback(
			FragmentDebugBridge bridge,
			BorderImageView     imageView,
			String url) {

		this.bridge    = bridge;
		this.imageView = imageView;
		this.url       = url;
	}

	@Override
	public void onFetched(boolean success, RichResponse response) {
		// Runs before the copy, so the loading state ends even if copying fails.
		imageView.stopLoading(Boolean.valueOf(success));
		// The success flag is passed along, leaving the fragment to decide what to copy for a
		// failed fetch.
		bridge.copyResponseToClipboard(url, response, success);
	}
}
