/*
 * Shows a webcam stream page in a WebView, first fetching one snapshot so that the view can be
 * sized before the page is shown. startSnapshotDownload runs a SnapshotDownloader on the thread
 * pool and posts a 5 s timeoutRunnable. A snapshot or error that arrives first clears the Handler
 * and posts a follow-up task, while a timeout sets timedOut, which makes later snapshot callbacks
 * do nothing, and calls setupWebView(0, 0) directly. setupWebView installs a WebViewClient whose
 * first onPageFinished resizes and rotates the view from the camera rotation and the width and
 * height passed in, then reloads the page.
 */
package fr.braratec.octodroid.video.webview;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.BasicAuthentication;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.OctoPrintProfileAuth;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;

import java.util.concurrent.TimeUnit;

import unnamed.DelayedResetTask;
import unnamed.DelayedShowTask;
import unnamed.DialogActionListener2;
import unnamed.DispatchRunnable2;
import unnamed.SslProceedListener;

public class StreamingWebView extends WebView implements SnapshotDownloader.SnapshotListener {

    public String url;
    public String snapshotUrl;
    public VideoUtils.Webcam webcam;

    public OnStreamingListener streamingListener;

    /**
     * Set after the first onPageFinished so that the reload() it triggers does not resize the view
     * a second time.
     */
    public boolean adjusted;
    /**
     * Once true, the snapshot callbacks ignore results, so a late snapshot or error posts nothing.
     */
    public boolean timedOut;
    public Handler handler;
    public SnapshotDownloader snapshotDownloader;
    /**
     * Used only for HTTP authentication inside the WebView; the snapshot request goes through
     * SnapshotDownloader's one-argument constructor and so uses the current profile, with no
     * rotation and no flip.
     */
    public OctoPrintProfile.Profile profile;

    /**
     * Half of SnapshotDownloader's default 10 s, so the view falls back to its own size while the
     * download may still be running.
     */
    public static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    public StreamingWebView(Context context) {
        super(context);
        startSnapshotDownload();
    }

    public StreamingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        startSnapshotDownload();
    }

    public StreamingWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startSnapshotDownload();
    }

    @TargetApi(21)
    public StreamingWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        startSnapshotDownload();
    }

    public StreamingWebView(Context context, OctoPrintProfile.Profile profile, @NonNull String url, @NonNull String snapshotUrl, VideoUtils.Webcam webcam, OnStreamingListener streamingListener) {
        super(context);

        this.profile = profile;
        this.url = url;
        this.snapshotUrl = snapshotUrl;
        this.streamingListener = streamingListener;
        this.webcam = webcam;
        // The downloader is created before startSnapshotDownload, which uses it. For the other
        // constructors, startSnapshotDownload creates it itself.
        snapshotDownloader = new SnapshotDownloader(this);
        startSnapshotDownload();
    }

    /**
     * Must run on a thread with a Looper, since new Handler() binds to the calling thread's
     * Looper. THREAD_POOL_EXECUTOR lets this download run alongside other AsyncTasks instead of
     * queuing behind them on the default serial executor.
     */
    public final void startSnapshotDownload() {
        handler = new Handler();
        if (snapshotDownloader == null) {
            snapshotDownloader = new SnapshotDownloader(this);
        }
        snapshotDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, snapshotUrl);
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    /**
     * Sizes the WebView with no snapshot dimensions, so onPageFinished keeps the view's current
     * width and height.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            Log.d("StreamingWebView", "mSnapshotDownloadTimeOutRunnable");
            timedOut = true;
            setupWebView(0,0);
        }
    };

    public final void setupWebView(int snapshotWidth, int snapshotHeight) {
        Log.d("StreamingWebView", "init streaming - snapshotWidth: " + snapshotWidth + ", snapshotHeight: " + snapshotHeight);
        // An initial scale of 1 with overview mode and a wide viewport makes the page zoom out to
        // fit the view's width; zoom stays available by gesture, with the on-screen controls
        // hidden.
        setInitialScale(1);
        getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("StreamingWebView", "onPageFinished.mIsAdjusted: " + adjusted);
                super.onPageFinished(view, url);
                if (adjusted) {
                    return;
                }
                // Before the view is laid out, width or height is 0 and no resizing happens, but
                // the page is still reloaded and adjusted is still set.
                int width = getWidth();
                int height = getHeight();
                if (width > 0 && height > 0) {
                    int cameraRotation = ServerConfig.getCameraRotation(webcam);
                    // At 90 or 270 degrees the view is rotated and gets width and height swapped
                    // so it fills the same box once turned: a 1080x600 view gets 600x1080 layout
                    // params and shows 1080 wide and 600 tall. At 180 it is rotated and then falls
                    // through to the same sizing as no rotation.
                    switch (cameraRotation) {
                        // Adjust to landscape ...
                        case 90:
                        case 270:
                            setRotation(cameraRotation);
                            if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(height, width);
                                params.gravity = Gravity.CENTER;
                                setLayoutParams(params);
                            } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(height, width);
                                params.gravity = Gravity.CENTER;
                                setLayoutParams(params);
                            } else {
                                setLayoutParams(new ViewGroup.LayoutParams(height, width));
                            }
                            break;
                        case 180:
                            setRotation(cameraRotation);
                            // fall through
                        default:
                            if (getLayoutParams() instanceof FrameLayout.LayoutParams) {
                                FrameLayout.LayoutParams params;
                                // Keeps the full width and derives the height from the snapshot's
                                // aspect ratio: a 640x480 snapshot in a 1080-pixel-wide view gives
                                // 480 * 1080 / 640 = 810.
                                if (snapshotWidth != 0 && snapshotHeight != 0) {
                                    params = new FrameLayout.LayoutParams(width, (snapshotHeight * width) / snapshotWidth);
                                } else {
                                    params = new FrameLayout.LayoutParams(width, height);
                                }
                                params.gravity = Gravity.CENTER;
                                setLayoutParams(params);
                            } else if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                LinearLayout.LayoutParams params;
                                if (snapshotWidth != 0 && snapshotHeight != 0) {
                                    params = new LinearLayout.LayoutParams(width, (snapshotHeight * width) / snapshotWidth);
                                } else {
                                    params = new LinearLayout.LayoutParams(width, height);
                                }
                                params.gravity = Gravity.CENTER;
                                setLayoutParams(params);
                            } else {
                                // With any other parent type, LinearLayout params are set without
                                // gravity.
                                setLayoutParams(snapshotWidth != 0 && snapshotHeight != 0 ? new LinearLayout.LayoutParams(width, (snapshotHeight * width) / snapshotWidth) : new LinearLayout.LayoutParams(width, height));
                            }
                            break;
                    }
                }
                // The reload calls onPageFinished again, which then returns at once because
                // adjusted is set just below, before that callback can run.
                reload();

                adjusted = true;

                // streamingListener is null for views built from a layout.
                if (streamingListener != null) {
                    streamingListener.onStreamingReady();
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // Credentials are looked up by the host asking for them. When auth is disabled,
                // the request is cancelled.
                BasicAuthentication basicAuthentication = OctoPrintProfileAuth.getBasicAuth(profile, host);
                if (basicAuthentication.isEnabled()) {
                    handler.proceed(basicAuthentication.getLogin(), basicAuthentication.getPassword());
                } else {
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The WebView holds the load until the SslErrorHandler is answered; both dialog
                // buttons receive it, so the outcome follows the user's choice. Web URLs in the
                // message text are linkified and made clickable.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext(), ThemeManager.getAlertDialogTheme());
                dialogBuilder.setTitle(getContext().getString(R.string.alert_auto_trust_cert_issues_title));
                final TextView hyperTextView = new DefaultTextView(getContext());
                SpannableString spannableString = new SpannableString(getContext().getString(R.string.alert_auto_trust_cert_issues_msg));
                Linkify.addLinks(spannableString, Linkify.WEB_URLS);
                hyperTextView.setText(spannableString);
                hyperTextView.setMovementMethod(LinkMovementMethod.getInstance());
                hyperTextView.setTextColor(ThemeManager.getColorEquivalence(getContext(), R.color.dialog_text, AppConfig.getThemeIndex()));
                int padding = getResources().getDimensionPixelSize(R.dimen.spacer_2);
                hyperTextView.setPadding(padding, padding, padding, padding);

                dialogBuilder.setView(hyperTextView);
                dialogBuilder.setPositiveButton(R.string.continuee, new SslProceedListener(handler));
                dialogBuilder.setNegativeButton(R.string.cancel, new DialogActionListener2(handler, 1));
                dialogBuilder.create().show();
            }
        });

        loadUrl(url);

        // stopLoading right after loadUrl halts the load just started. The DelayedShowTask posted
        // next is on the shared Handler, so a later removeCallbacksAndMessages(null) in a snapshot
        // callback removes it if it has not run yet.
        stopLoading();
        handler.postDelayed(new DelayedShowTask(this, 10), 1000);
    }

    @Override
    public void onSnapshotError(int error) {
        Log.d("StreamingWebView", "onSnapshotError - error: " + error + ", mSnapshotDownloadTimedOut: " + timedOut);
        // After the view-level timeout the view has already been set up, so errors are ignored;
        // before it, clearing the Handler also removes the pending timeoutRunnable.
        if (!timedOut) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new DelayedResetTask(this, 8));
        }
    }

    @Override
    public void onSnapshotReady(@NonNull Bitmap bitmap) {
        Log.d("StreamingWebView", "onSnapshotReady - bitmap: " + bitmap + ", mSnapshotDownloadTimedOut: " + timedOut);
        // Clearing the Handler removes the pending timeoutRunnable before the bitmap is handed on
        // to the posted task.
        if (!timedOut) {
            handler.removeCallbacksAndMessages(null);
            handler.post(new DispatchRunnable2(4, this, bitmap));
        }
    }
}
