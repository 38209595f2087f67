/*
 * Fetches an MJPEG camera stream over HTTP on a background thread and hands it to an MjpegView,
 * while switching the container's loading and unavailable views. startVideo creates a
 * StreamReader. The reader builds an OkHttp client for the profile and adds Basic credentials when
 * the profile's auth for that URL is enabled. It then passes the wrapped response body, or null on
 * failure, to handleResult. The handler is also the view's OnStreamingListener, so readiness and
 * error callbacks reach it from the view's frame thread, post UI work to the main looper and then
 * go to the optional outer listener.
 */
package fr.braratec.octodroid.video.player;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.ClientDisconnection;
import fr.braratec.octodroid.api.server.http.ClientProvider;
import fr.braratec.octodroid.api.server.http.client.WhichClient;
import fr.braratec.octodroid.config.BasicAuthentication;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.OctoPrintProfileAuth;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.video.OnStreamingListener;
import fr.braratec.octodroid.video.VideoUtils;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Objects;
import java.util.UUID;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import unnamed.DeferredActionRunnable;
import unnamed.BackNavigationRunnable;
import unnamed.DeferredActionRunnable2;
import unnamed.DeferredActionRunnable3;
import unnamed.DelayedAnimationStarter;
import unnamed.FocusRunnable;
import unnamed.ManageNotificationsClickListener;
import unnamed.MjpegInputStream;

public class CameraHandler implements OnStreamingListener {

  @NonNull
  public final MjpegView view;
  @NonNull
  public final OctoPrintProfile.Profile profile;
  @Nullable
  public final ViewGroup container;
  /**
   * Bound to the context's main looper so UI work triggered from the reader and frame threads runs
   * on the UI thread.
   */
  public final Handler mainHandler;
  @Nullable
  public LottieAnimationView loadingView;
  @Nullable
  public View unavailableView;

  /**
   * Set once a reader is launched and never reset in this class, so startVideo starts at most one
   * reader per handler.
   */
  public boolean streamStarted;
  public StreamReader reader;

  public final OnStreamingListener listener;
  @NonNull
  public final String streamUrl;

  public CameraHandler(@NonNull Context context, @NonNull OctoPrintProfile.Profile profile, @NonNull String streamUrl,
                       @Nullable ViewGroup container, @NonNull VideoUtils.Webcam webcam,
                       @Nullable OnStreamingListener listener) {
    // Both match flags default to true, so the frame image fills the view in both directions.
    this(context, profile, streamUrl, container, webcam, true, true, listener);
  }

  /**
   * The view is created with this handler as its listener, so its callbacks pass through
   * onStreamingReady and onStreamingError below. The loading and unavailable views are looked up
   * only when a container is given; with no container both stay null and later visibility changes
   * are skipped.
   */
  public CameraHandler(@NonNull final Context context, @NonNull OctoPrintProfile.Profile profile, @NonNull String streamUrl,
                       @Nullable ViewGroup container, @NonNull VideoUtils.Webcam webcam, boolean matchWidth,
                       boolean matchHeight, @Nullable OnStreamingListener listener) {
    mainHandler = new Handler(context.getMainLooper());
    this.container = container;
    this.profile = profile;
    view = new MjpegView(context, profile, webcam, matchWidth, matchHeight, this);
    this.listener = listener;
    this.streamUrl = streamUrl;

    Log.i("CameraHandler", "streaming URL is: " + streamUrl);
    view.setOnClickListener(new ManageNotificationsClickListener(this, 3));
    view.showFps(ServerConfig.isEnableFPSDisplay(profile.getProfileId()));

    if (container != null) {
      unavailableView = container.findViewById(R.id.tv_streaming_not_available);
      loadingView = container.findViewById(R.id.view_streaming_loading);
    }
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStreamingReady() {
    // Called from the view's frame thread, so the UI change goes through mainHandler while the
    // outer listener runs on the calling thread.
    mainHandler.post(new BackNavigationRunnable(this, 6));
    if (listener != null) {
      listener.onStreamingReady();
    }
  }

  @Override
  public void onStreamingError() {
    mainHandler.post(new FocusRunnable(this, 11));
    if (listener != null) {
      listener.onStreamingError();
    }
  }

  @NonNull
  public MjpegView getView() {
    return view;
  }

  public void startVideo() {
    // The check fails once the view is playing or a reader was already started, so repeated calls
    // do not open a second stream.
    if (!view.isRunning() && !streamStarted) {
      reader = new StreamReader(streamUrl);
      reader.start();
      streamStarted = true;
    }
  }

  public void stopVideo() {
    // handleResult reads this flag, so a stream that arrives after this call takes the failure
    // path and is never played.
    reader.aborted = true;
    // cancel the pending streaming request, if the client was already created
    if (reader.client != null && !TextUtils.isEmpty(reader.requestId)) {
      ClientDisconnection.cancelOkHttpClient(reader.client, reader.requestId);
    }
  }

  /**
   * One-shot thread that opens the stream. client and requestId are public so stopVideo can cancel
   * the call from another thread.
   */
  public final class StreamReader extends Thread {

    /** The handler this reader streams for, for runnables built outside it. */
    public final CameraHandler cameraHandler = CameraHandler.this;
    public final String url;
    public boolean aborted;
    public OkHttpClient client;
    public final String requestId;

    public StreamReader(@NonNull String url) {
      this.url = url;

      aborted = false;
      // A fresh random id per reader lets stopVideo name this call when cancelling through
      // ClientDisconnection.
      requestId = UUID.randomUUID().toString();
    }

    @Override
    public final void run() {
      Log.i("CameraHandler", "ReaderThread.run");

      try {
        boolean httpsEnabled = OctoPrintProfile.enableHttpsFor(url);
        // client is only assigned here, after the thread starts; until then stopVideo sees null
        // and can only set the abort flag.
        client = ClientProvider.provideOctoPrintClient(profile, httpsEnabled, true, WhichClient.parse(url));

        Request.Builder builder = new Request.Builder();
        builder.url(url);

        BasicAuthentication basicAuth = OctoPrintProfileAuth.getBasicAuth(profile, url);
        if (basicAuth.isEnabled()) {
          String credential = Credentials.basic(basicAuth.getLogin(), basicAuth.getPassword());
          builder = builder.addHeader("Authorization", credential);
        }
        Request request = builder.build();
        // execute blocks this thread until the response arrives; any failure, such as a network
        // error, goes to the catch and is reported as a null result.
        Response mjpegResponse = client.newCall(request).execute();

        MjpegInputStream result = null;
        // With no body the result stays null and handleResult takes the error branch.
        if (mjpegResponse.body() != null) {
          InputStream stream = Objects.requireNonNull(mjpegResponse.body()).byteStream();
          BufferedInputStream bufferedInputStream = new BufferedInputStream(stream);
          result = new MjpegInputStream(bufferedInputStream);
        }
        handleResult(result);
      } catch (Exception e) {
        Log.e("CameraHandler", "Reader.Exception: ", e);
        handleResult(null);
      }
    }

    public final void handleResult(@Nullable MjpegInputStream result) {
      Log.i("CameraHandler", "Reader.onPostExecute.result: " + result + " aborted: " + aborted);

      // Aborted and failed streams share one path. The view and the two status views each get a
      // runnable posted on their own handler, and each post is skipped when that view is detached
      // and getHandler returns null. The outer listener hears of the error only when a container
      // was given.
      if (aborted || result == null) {
        if (view.getHandler() != null) {
          view.getHandler().post(new DeferredActionRunnable2(this, 11));
        }

        if (container != null) {
          if (unavailableView != null && unavailableView.getHandler() != null) {
            unavailableView.getHandler().post(new DelayedAnimationStarter(this, 9));
          }
          if (loadingView != null && loadingView.getHandler() != null) {
            loadingView.getHandler().post(new DeferredActionRunnable(this, 5));
          }

          if (listener != null) {
            listener.onStreamingError();
          }
        }
      } else {
        if (view.getHandler() != null) {
          // On success the stream and this reader go into a runnable posted to the view's handler;
          // if the view is detached the stream is never handed over.
          view.getHandler().post(new DeferredActionRunnable3(6, this, result));
        }
      }
    }
  }
}
