/*
 * Turns the timelapse service's download outcome into either a player launch or an alert on the
 * owning fragment. Each callback first ends the optional image's loading animation, with true
 * after a download and false after an issue, and only then checks that the fragment is still
 * available, so the animation stops even when the screen has gone away.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import java.io.File;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Download of a timelapse to be watched: once downloaded it opens in a video player (through the
 * app's file provider); a failed download, or no app able to play it, is told in an alert.
 */
public final class DownloadCallback implements TimelapseService.OnTimelapseDownloadedListener {

    public final TimelapseRendered timelapse;
    public final FragmentTimelapse fragment;
    @Nullable
    public final BorderImageView view;

    public DownloadCallback(@NonNull final TimelapseRendered timelapse, @NonNull final FragmentTimelapse fragment,
                            @Nullable final BorderImageView view) {
        this.timelapse = timelapse;
        this.fragment  = fragment;
        this.view      = view;
    }

    @Override
    public void onTimelaspeDownloaded(@NonNull String appScopedFilePath, @NonNull String sdcardFilePath) {
        if (view != null) {
            view.stopLoading(true);
        }
        if (!fragment.isAvailable()) {
            return;
        }
        try {
            // The authority is the package name plus ".provider", which has to match the app's
            // declared file provider; only the app-scoped copy is shared, and the sdcard path is
            // not read here.
            final Uri uri = FileProvider.getUriForFile(fragment.getHomeActivity(), fragment.getHomeActivity().getPackageName() + ".provider",
                                                       new File(appScopedFilePath));
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            // The wildcard video type lets any installed video player take the intent.
            intent.setDataAndTypeAndNormalize(uri, "video/*");
            intent.putExtra("title", timelapse.getName());
            // The read grant lets the player open the content URI without any storage permission
            // of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fragment.startActivity(intent);
        }
        catch (Exception e) {
            // Any exception lands here, such as no activity for the intent or a path outside the
            // provider's roots, and each one is shown as the player alert.
            Log.e("FragmentTimelapse", "play timelapse: no player for " + appScopedFilePath, e);
            fragment.showAlert(fragment.getString(R.string.alert_video_player_permission_title),
                               fragment.getString(R.string.alert_video_player_permission_msg));
        }
    }

    @Override
    public void onTimelaspeDownloadIssue(@StringRes int messageRes) {
        if (view != null) {
            view.stopLoading(false);
        }
        if (!fragment.isAvailable()) {
            return;
        }
        // messageRes names the issue's text, which is inserted into the alert's message format.
        fragment.showAlert(fragment.getString(R.string.download_timelapse_alert_title),
                           fragment.getString(R.string.download_timelapse_alert_msg, fragment.getString(messageRes)));
    }
}
