/*
 * Shows web pages inside the app in a WebView, either any URL through start or the OctoPrint
 * server's web interface through startOctoprintWebInterface. onCreateView finds the views and
 * onViewCreated sets up zoom, the wide viewport, DOM storage, the chrome client and the theme, so
 * both start methods need the view to exist; both return early when the fragment is unavailable.
 * The generic path turns JavaScript off. The OctoPrint path turns it on, sends credential headers
 * from the current profile, answers server auth challenges and asks the user before continuing
 * past certificate errors. Both reset the progress bar before loading.
 */
package fr.braratec.octodroid.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.tool.format.IpFormatter;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.BasicAuthentication;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.OctoPrintProfileAuth;
import fr.braratec.octodroid.tool.WebViewTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

import java.util.Map;

import unnamed.BrowserChromeClient;

/**
 * Fragment used to display a web browser.
 */
public class FragmentWebBrowser extends OctoFragmentImpl {

    //region Variables
    public ProgressBar progressBar;
    /**
     * Root of the inflated layout; the theme is applied to it once in onViewCreated.
     */
    public View rootView;
    public WebView webView;
    //endregion


    //region Fragment lifecycle methods
    @Override
    @Nullable
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {

        final View layout = inflater.inflate(R.layout.octo_web_browser, container, false);

        rootView = layout.findViewById(R.id.viewGroup_root_browser);

        webView = layout.findViewById(R.id.webview);
        progressBar = layout.findViewById(R.id.progressBar);

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView.getSettings().setDomStorageEnabled(true);

        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(true);
        // The smallest initial scale, together with overview mode and the wide viewport below,
        // makes pages start zoomed out.
        webView.setInitialScale(1);

        webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebChromeClient(new BrowserChromeClient(this));

        // Single initial theme setup.
        ThemeManager.applyTheme(getHomeActivity(), rootView, AppConfig.getThemeIndex());
    }
    //endregion

    @Override
    public void setFullScreen(boolean fullScreen) {

    }

    @Override
    public boolean isFullScreen() {
        // Always reports full screen, and setFullScreen above ignores its argument.
        return true;
    }

    //region Web browser (overall) methods
    @SuppressLint("SetJavaScriptEnabled")
    public void start(@NonNull String url, float defaultZoom) {
        // Returns without loading when the fragment has no context or is not added, e.g. when
        // called after it was detached.
        if (!isAvailable()) {
            return;
        }

        // JavaScript and automatic window opening are switched off here, even if an earlier
        // OctoPrint session had switched them on in this same WebView.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.setWebViewClient(new InnerWebViewClient());

        progressBar.setProgress(0);

        webView.loadUrl(url);

        // The zoom factor is turned into a percent scale: 1.5 becomes 150. Values of 1.0 or below,
        // including the default from the one-argument overload, keep the initial scale set in
        // onViewCreated.
        if (defaultZoom > 1.0f) {
            webView.setInitialScale((int) (defaultZoom * 100));
        }
    }

    public void start(@NonNull String url) {
        start(url, 1.0f);
    }

    /**
     * Requests to stop the loading of the current page.
     */
    public void stop() {
        webView.stopLoading();
    }
    //endregion


    @Override
    public void setPrinterState(final String state) {

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void startOctoprintWebInterface() {

        if (!isAvailable()) {
            return;
        }

        // HTTPS is determined for the current server address.

        final String rawUrl = Printoid.getServerIp().getIp();
        // Builds the URL from the raw address and the profile's HTTPS setting for that address.
        final String serverUrl = IpFormatter.formatUrlScheme(rawUrl, OctoPrintProfile.enableHttpsFor(Printoid.getServerIp().getIp()));
        final String currentWebUrl = webView.getUrl();

        // If the WebView already shows the server, as either the raw address or the formatted URL,
        // nothing is reloaded and the page state is kept. Only an exact match counts: a deeper
        // page on the same server differs and causes a fresh load.
        if (!TextUtils.isEmpty(currentWebUrl) &&
            (TextUtils.equals(currentWebUrl, rawUrl) ||
             TextUtils.equals(currentWebUrl, serverUrl))) {
            return;
        }

        // Extra request headers carrying the profile's credentials for the raw address, sent with
        // the first load below.
        final Map<String, String> httpAuth = WebViewTool.setHttpAuth(webView, rawUrl, OctoPrintProfile.getCurrent());

        // Enabled here for the web interface, unlike the generic start path, which switches it
        // off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setWebViewClient(new InnerWebViewClient() {

            @Override
            public void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler authHandler, final String host, final String realm) {

                // Authentication request from HTTP server...
                final BasicAuthentication basicAuth = OctoPrintProfileAuth.getBasicAuth(OctoPrintProfile.getCurrent(), host);

                // ... we have saved the HTTP Auth login and password for this host.
                if (basicAuth.isEnabled()) {
                    authHandler.proceed(basicAuth.getLogin(), basicAuth.getPassword());
                } else {
                    // When no credentials are enabled for the host, the request is cancelled.
                    authHandler.cancel();
                }
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {

                // Every certificate error opens this prompt. The handler waits until Continue
                // proceeds or Cancel cancels the load.
                final AlertDialog.Builder builder = new AlertDialog.Builder(
                    getHomeActivity(),
                    ThemeManager.getAlertDialogTheme()
                );

                builder.setTitle(getString(R.string.alert_auto_trust_cert_issues_title));

                final TextView message = new DefaultTextView(getHomeActivity());
                final SpannableString messageSpan = new SpannableString(getString(R.string.alert_auto_trust_cert_issues_msg));
                // Web URLs in the message are turned into links, and the LinkMovementMethod set
                // below makes them tappable.
                Linkify.addLinks(messageSpan, Linkify.WEB_URLS);
                message.setText(messageSpan);
                message.setMovementMethod(LinkMovementMethod.getInstance());
                message.setTextColor(ThemeManager.getColorEquivalence(
                    getHomeActivity(),
                    R.color.dialog_text,
                    AppConfig.getThemeIndex()
                ));

                final int paddingSize = getResources().getDimensionPixelSize(R.dimen.spacer_2);
                message.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

                builder.setView(message);

                builder.setPositiveButton(R.string.continuee, (v, v1) -> handler.proceed());
                builder.setNegativeButton(R.string.cancel, (v, v1) -> handler.cancel());

                final AlertDialog dialog = builder.create();
                dialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
                // Each navigation is loaded by hand with headers built for the new URL, so
                // follow-up pages also get the profile's credentials.
                webView.loadUrl(url, WebViewTool.setHttpAuth(webView, url, OctoPrintProfile.getCurrent()));

                // Don't let android handle the new URL.
                return true;
            }
        });

        progressBar.setProgress(0);

        // The first load goes to the formatted URL, while its headers were built from the raw
        // address.
        webView.loadUrl(serverUrl, httpAuth);
    }


    //region Inner classes
    public static class InnerWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            webView.loadUrl(url);

            return false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest request) {

            if (request != null) {
                final Uri uri = request.getUrl();
                if (uri != null) {
                    // The request-based overload forwards to the string overload, so a subclass
                    // that overrides only the string version, like the OctoPrint client above,
                    // handles both.
                    return shouldOverrideUrlLoading(webView, uri.toString());
                }
            }

            // With a null request or URL, the navigation is left to the WebView.
            return false;
        }
    }
    //endregion
}
