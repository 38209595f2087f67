package fr.braratec.octodroid.tile;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import androidx.annotation.RequiresApi;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.overlay.OverlayService;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;

@RequiresApi(api = 24)
public class OverlayTileService extends TileService {

    /**
     * Asks the system to rebind the tile so onStartListening refreshes its state; does nothing
     * below API 24.
     */
    public static void requestListeningState(Context context) {
        if (Build.VERSION.SDK_INT >= 24) {
            TileService.requestListeningState(context, new ComponentName(context, OverlayTileService.class));
        }
    }

    @SuppressLint("ApplySharedPref")
    public static void requestListeningState(Context context,
                                             boolean videoStarted) {
        if (Build.VERSION.SDK_INT >= 24) {
            final SharedPreferences settings = PreferencesManager.getSettings(context);
            // commit() writes synchronously so the preference is stored before the tile is asked
            // to re-read it.
            settings.edit().putBoolean("overlay-video-started",
                                       videoStarted)
                    .commit();

            TileService.requestListeningState(context, new ComponentName(context, OverlayTileService.class));
        }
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
     * Called when this tile begins listening for events.
     * Subclasses should override this to set the initial state of the tile.
     */
    @Override
    public void onStartListening() {
        super.onStartListening();
        final SharedPreferences settings = PreferencesManager.getSettings(this);
        // The tile is usable only with overlay permission and after the first launch has
        // completed.
        final boolean authorized = PermissionTool.checkDrawOverlayPermission(this) &&
                                   !settings.getBoolean("first-launch", true);
        final boolean videoStarted = settings.getBoolean("overlay-video-started", false);

        int state = Tile.STATE_UNAVAILABLE;
        // On a secure (locked) screen the tile stays unavailable.
        if (!isSecure() &&
            authorized) {
            state = videoStarted ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;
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

    /**
     * Called when the user clicks on this tile.
     */
    @Override
    public void onClick() {
        super.onClick();

        // Load the current preferences
        AppConfig.load(this);

        final boolean overlayEnabled = AppConfig.isEnableOverlay();
        // Writes back the opposite of the overlay value that was just loaded, so this pair toggles
        // the setting.
        AppConfig.setEnableOverlay(!overlayEnabled);

        // Save the overlay status
        AppConfig.save(this);

        // Start the overlay service
        final Intent service = new Intent(this, OverlayService.class);
        service.putExtra("from-qs-tile", true);
        // Asks the service to start video when the overlay was off before this click.
        service.putExtra("start-video", !overlayEnabled);
        startService(service);

        // Collapses the notification shade so the overlay is visible.
        sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

}
