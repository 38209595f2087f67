package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.FragmentWebBrowser;

/**
 * Shows the page loading progress of the app's web browser in its progress bar, hidden once the
 * page is loaded.
 */
public final class BrowserChromeClient extends WebChromeClient {

    public final FragmentWebBrowser fragment;

    public BrowserChromeClient(@NonNull final FragmentWebBrowser fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (fragment.progressBar == null) {
            return;
        }
        fragment.progressBar.setProgress(newProgress);
        fragment.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
