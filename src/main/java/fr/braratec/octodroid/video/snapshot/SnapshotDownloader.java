/*
 * Downloads one webcam snapshot over HTTP on an AsyncTask worker thread and hands the decoded
 * Bitmap, optionally rotated and flipped, to a SnapshotListener. doInBackground builds an OkHttp
 * client and request from the profile, arms a java.util.Timer with timeoutTask, then decodes the
 * body, and onPostExecute reports the outcome. The shared cancelled flag is set by the timeout, by
 * stop() and by the failure paths that have already reported, and onPostExecute stays silent once
 * it is set. Each instance handles a single URL, since an AsyncTask and its TimerTask can each be
 * started only once.
 */
package fr.braratec.octodroid.video.snapshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.http.ClientDisconnection;
import fr.braratec.octodroid.api.server.http.ClientProvider;
import fr.braratec.octodroid.api.server.http.client.WhichClient;
import fr.braratec.octodroid.config.BasicAuthentication;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.OctoPrintProfileAuth;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.tool.Log;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SnapshotDownloader extends AsyncTask<String, Void, Bitmap> {

    /**
     * 10 000 ms, used by every constructor except the first, which takes an explicit timeout.
     */
    public static final int defaultTimeoutMillis = (int) TimeUnit.SECONDS.toMillis(10);

    public final SnapshotListener listener;
    public final OctoPrintProfile.Profile profile;
    public final int rotation;
    public final boolean flipHorizontal;
    public final boolean flipVertical;
    public final int timeoutMillis;
    /**
     * Random UUID that tags the OkHttp request in doInBackground and is passed with the client to
     * ClientDisconnection when the timeout fires.
     */
    public final String requestId;

    public Timer timer;
    public OkHttpClient client;
    public boolean cancelled;
    public InputStream inputStream;

    /**
     * Runs on the Timer's own thread, not the worker or UI thread, timeoutMillis after the request
     * is armed. Setting cancelled first means a call that then fails lands in the catch block
     * quietly and onPostExecute reports nothing, so the catch block and onPostExecute add no
     * second report after ERROR_TIMEOUT.
     */
    public final TimerTask timeoutTask = new TimerTask() {
        @Override
        public void run() {
            cancelled = true;
            if (client != null) {
                ClientDisconnection.cancelOkHttpClient(client, requestId);
                client = null;
            }
            // TODO - Call this on the UI thread
            listener.onSnapshotError(SnapshotListener.ERROR_TIMEOUT);
        }
    };

    public SnapshotDownloader(@NonNull SnapshotListener listener, int rotation, boolean flipHorizontal, boolean flipVertical, int timeoutMillis, OctoPrintProfile.Profile profile) {
        this.listener = listener;
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.timeoutMillis = timeoutMillis;
        this.profile = profile;
        this.requestId = UUID.randomUUID().toString();
        this.timer = new Timer();
    }

    public SnapshotDownloader(@NonNull SnapshotListener listener, int rotation, boolean flipHorizontal, boolean flipVertical, OctoPrintProfile.Profile profile) {
        this(listener, rotation, flipHorizontal, flipVertical, defaultTimeoutMillis, profile);
    }

    /**
     * Uses no rotation or flip, the default timeout and whichever profile is current when the
     * downloader is built.
     */
    public SnapshotDownloader(@NonNull SnapshotListener listener) {
        this(listener, 0, false, false, OctoPrintProfile.getCurrent());
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public Bitmap doInBackground(String... snapshotUrls) {
        final OctoPrintProfile.Profile p = profile;
        final SnapshotListener l = listener;
        cancelled = false;
        // Only the first URL is used; any further arguments are ignored.
        final String url = snapshotUrls[0];
        Bitmap bitmap = null;
        try {
            boolean enableHttps = p.enableHttpsFor(url);
            client = ClientProvider.provideOctoPrintClient(p, enableHttps, false, WhichClient.parse(url));

            Request.Builder finalRequestBuilder = new Request.Builder();
            BasicAuthentication basicAuthentication = OctoPrintProfileAuth.getBasicAuth(p, url);
            if (basicAuthentication.isEnabled()) {
                finalRequestBuilder.addHeader("Authorization", Credentials.basic(basicAuthentication.getLogin(), basicAuthentication.getPassword()));
            }
            Request request = finalRequestBuilder.url(url).tag(requestId).build();
            // The timeout is armed before execute(), so it covers connecting and waiting for the
            // response headers; timeoutTask can cancel a call that blocks here.
            timer.schedule(timeoutTask, timeoutMillis);

            Response response = client.newCall(request).execute();

            // A non-2xx status goes to the listener here, and cancelled is set so that
            // onPostExecute stays silent.
            if (!response.isSuccessful()) {
                Log.e("SnapshotDownloader", "doInBackground.not success: " + response.code());
                response.close();
                disarmTimeout();
                // After stop() nothing is reported, as in the catch below.
                if (!cancelled) {
                    cancelled = true;

                    // TODO - Download failed (call this on UI thread)
                    l.onSnapshotError(SnapshotListener.ERROR_EXCEPTION);
                }

                return null;
            }

            if (response.body() == null) {
                Log.e("SnapshotDownloader", "doInBackground.not success: null body");

                // TODO - Download failed (call this on UI thread)
                l.onSnapshotError(SnapshotListener.ERROR_EXCEPTION);

                return null;
            }

            inputStream = response.body().byteStream();

            // Disarmed once the headers are in but before the body is read, so decoding has no
            // time limit from this task; only stop() can reach it, by closing inputStream.
            disarmTimeout();

            // Skipped when stop() or the timeout ran in the meantime; bitmap stays null, and
            // cancelled keeps onPostExecute from reporting it.
            if (!cancelled) {
                // decodeStream returns null for bytes it cannot decode, and onPostExecute turns
                // that null into ERROR_ENCODING.
                bitmap = BitmapFactory.decodeStream(inputStream);
                // Transforms apply in a fixed order, rotation, then horizontal flip, then vertical
                // flip, each replacing bitmap with the one returned.
                if (rotation != 0) {
                    bitmap = BitmapTool.rotateBitmap(bitmap, rotation);
                }
                if (flipHorizontal) {
                    bitmap = BitmapTool.flipHorizontal(bitmap);
                }
                if (flipVertical) {
                    bitmap = BitmapTool.flipVertical(bitmap);
                }
            }

            inputStream.close();

        } catch (Exception e) {
            disarmTimeout();
            if (!cancelled) {
                cancelled = true;
                // TODO - Call this on the UI thread
                l.onSnapshotError(SnapshotListener.ERROR_EXCEPTION);
            }
        }

        return bitmap;
    }

    @Override
    public void onPostExecute(@Nullable Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (!cancelled) {
            if (bitmap == null) {
                listener.onSnapshotError(SnapshotListener.ERROR_ENCODING);
            } else {
                listener.onSnapshotReady(bitmap);
            }
        }
    }

    /**
     * onSnapshotError may be called from the worker thread, the Timer thread or the UI thread
     * depending on the failure, while onSnapshotReady is only called from onPostExecute.
     */
    public interface SnapshotListener {
        int ERROR_EXCEPTION = -1;
        int ERROR_TIMEOUT = -2;
        int ERROR_ENCODING = -3;

        void onSnapshotReady(@NonNull Bitmap bitmap);
        void onSnapshotError(int error);
    }

    /**
     * May be called from another thread while doInBackground runs. Closing the stream reaches a
     * decode already under way, and whatever that read then returns or throws, cancelled keeps it
     * unreported. Before the stream exists, only the flag and the timer change.
     */
    public void stop() {
        cancelled = true;
        disarmTimeout();
        if (inputStream != null) {
            try {inputStream.close();} catch (Exception ignored) {}
        }
    }

    /**
     * Cancels the pending timeout; a new Timer takes its place, as a cancelled one takes no task.
     */
    private void disarmTimeout() {
        timer.cancel();
        timer = new Timer();
    }
}
