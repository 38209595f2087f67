/*
 * Runs a Quick Settings tile that, when tapped while inactive, downloads a snapshot from the first
 * webcam and also from the second one if it is configured, then saves each returned bitmap. The
 * tile's started flag lives in shared preferences under "snapshot-tile-started": setTileStarted
 * writes it and asks the system to rebind, and onStartListening reads it back to set the tile
 * state. The downloaders report back through the SnapshotListener callbacks, and each of them
 * clears the flag, so the tile returns to inactive after a capture or an error.
 */
package fr.braratec.octodroid.tile;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.snapshot.SnapshotDownloader;

import unnamed.SwitchRunnable;

@RequiresApi(api = 24)
public class SnapshotTileService extends TileService implements SnapshotDownloader.SnapshotListener {

    //=============================================================================================
    // Constants
    //=============================================================================================

    public static final int DEFAULT_STATE = 0;


    //=============================================================================================
    // Members
    //=============================================================================================

    @Nullable
    public Handler handler;


    //=============================================================================================
    // Static Methods
    //=============================================================================================

    public static void requestListeningState(Context context) {
        // The class requires API 24, but this static helper can be called from any API level, so
        // the check keeps older devices away from TileService.
        if (Build.VERSION.SDK_INT >= 24) {
            TileService.requestListeningState(context, new ComponentName(context, SnapshotTileService.class));
        }
    }

    //=============================================================================================

    @SuppressLint("ApplySharedPref")
    public static void setTileStarted(Context context,
                                      boolean tileStarted) {
        if (Build.VERSION.SDK_INT >= 24) {
            final SharedPreferences settings = PreferencesManager.getSettings(context);
            // commit writes synchronously before returning, as opposed to apply.
            settings.edit().putBoolean("snapshot-tile-started",
                                       tileStarted)
                    .commit();

            // Asks the system to call onStartListening, which re-reads the flag just written and
            // updates the tile.
            TileService.requestListeningState(context, new ComponentName(context, SnapshotTileService.class));
        }
    }

    //=============================================================================================
    // Overridden Methods
    //=============================================================================================

    /**
     * Called when this tile begins listening for events.
     * Subclasses should override this to set the initial state of the tile.
     */
    @Override
    public void onStartListening() {
        super.onStartListening();
        // The handler is created on the thread that runs onStartListening. Before the first call
        // it is null, and onSnapshotError then skips its post.
        handler = new Handler();

        final SharedPreferences settings = PreferencesManager.getSettings(this);
        // The tile is usable only once write permission is granted and the first launch has been
        // completed; the missing-key default of true counts as not completed.
        final boolean authorized = PermissionTool.checkWritePermission(this) &&
                                   !settings.getBoolean("first-launch", true);
        final boolean tileStarted = settings.getBoolean("snapshot-tile-started", false);

        int state = Tile.STATE_UNAVAILABLE;
        // isSecure is true while the device is locked securely, which forces the unavailable state
        // regardless of the flag.
        if (!isSecure() &&
            authorized) {
            // With authorization, the persisted flag alone selects active or inactive.
            state = tileStarted ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;
        }
        final Tile tile = getQsTile();
        tile.setState(state);
        tile.updateTile();
    }


    /**
     * Called when this tile stops listening for events or when the Quick Settings are collapsed.
     * This is where to do necessary cleanup.
     */
    @Override
    public void onStopListening() {
        super.onStopListening();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Called when the tile is added to the Quick Settings.
     * Use this to revert any changes setup in onTileRemoved().
     */
    @Override
    public void onTileAdded() {
        super.onTileAdded();
    }


    /**
     * Called when the tile is removed from the Quick Settings. This will happen
     * when the user removes this tile from QuickSettings, or deletes this
     * package.
     * This is where to do necessary cleanup.
     */
    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }


    /**
     * Called when the user clicks on this tile.
     */
    @Override
    public void onClick() {
        super.onClick();

        final Tile tile = getQsTile();

        // Only an inactive tile starts a capture. Taps while the tile is active (a capture in
        // progress) or unavailable do nothing.
        if (tile.getState() == Tile.STATE_INACTIVE) {
            // The tile is marked started before the downloads begin, so it shows active while they
            // run.
            setTileStarted(this, true);
            final VideoUtils.VideoUrls videoUrls;
            final SnapshotDownloader snapshotDownloader;

            // Load the current preferences
            AppConfig.load(this);
            // AppConfig must be loaded first, so that the webcam URLs and camera settings read
            // below reflect the saved preferences.
            videoUrls = VideoUtils.initWebcam(this, VideoUtils.Webcam.FIRST);
            snapshotDownloader = new SnapshotDownloader(this,
                                                        ServerConfig.getCameraRotation(VideoUtils.Webcam.FIRST),
                                                        ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.FIRST),
                                                        ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.FIRST),
                                                        OctoPrintProfile.getCurrent());
            // The thread pool executor lets both downloads run in parallel instead of queuing on
            // the serial default.
            snapshotDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, videoUrls.getSnapshot());
            if (ServerConfig.hasSecondWebcam(this)) {
                // The second webcam gets its own rotation and flip settings. Its result arrives
                // through the same callbacks, so whichever download finishes first clears the
                // started flag.
                final VideoUtils.VideoUrls secondVideoUrls = VideoUtils.initWebcam(this, VideoUtils.Webcam.SECOND);
                final SnapshotDownloader secondSnapshotDownloader = new SnapshotDownloader(this,
                                                        ServerConfig.getCameraRotation(VideoUtils.Webcam.SECOND),
                                                        ServerConfig.isEnableFlipHorizontal(VideoUtils.Webcam.SECOND),
                                                        ServerConfig.isEnableFlipVertical(VideoUtils.Webcam.SECOND),
                                                        OctoPrintProfile.getCurrent());
                secondSnapshotDownloader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, secondVideoUrls.getSnapshot());
            }
        }
    }

    //=============================================================================================

    @Override
    public void onSnapshotReady(@NonNull Bitmap bitmap) {
        // Each snapshot is saved as it arrives, so with two webcams this runs once per image.
        BitmapTool.saveBitmapOnSDCARD(this, bitmap);
        setTileStarted(this, false);
    }

    @Override
    public void onSnapshotError(int error) {
        if (handler != null) {
            // The post is skipped when the handler is still null, which happens before any
            // onStartListening call.
            handler.post(new SwitchRunnable(this, 9));
        }
        // The flag is cleared on error as well, so the tile does not stay active after a failed
        // download.
        setTileStarted(this, false);
    }
}
