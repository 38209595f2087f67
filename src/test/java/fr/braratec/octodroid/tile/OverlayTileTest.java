/*
 * Creates the quick-settings tile services under Robolectric and binds them by hand to a proxy of
 * the system's tile service interface. It then checks the tile state after onStartListening under
 * different overlay permission, storage permission and stored listening-state conditions. Every
 * test goes through boundTile before calling the tile's callbacks. setUp first records in the
 * app's settings that this is not the first launch.
 */
package fr.braratec.octodroid.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.Manifest;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import fr.braratec.octodroid.overlay.OverlayService;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/**
 * The quick-settings tiles: the overlay tile's state follows the settings, a click starts the
 * overlay; the snapshot tile waits for the storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTileTest {

    private Application app;

    @Before
    public void setUp() {
        // The same application instance is used for permissions, preferences and the
        // started-service check.
        app = RuntimeEnvironment.getApplication();
        // Committed synchronously, so the value is stored before any tile reads settings.
        PreferencesManager.getSettings(app).edit().putBoolean("first-launch", false).commit();
    }

    // The system binds a tile with its quick-settings service; this one answers an unlocked screen.
    private OverlayTileService boundTile() throws Exception {
        return boundTile(OverlayTileService.class);
    }

    /**
     * Generic, so the same binding serves both tile services.
     */
    private <T extends TileService> T boundTile(Class<T> type) throws Exception {
        T tile = Robolectric.buildService(type).create().get();
        // IQSService is not part of the public SDK, so it is loaded by name for the proxy below.
        Class<?> qsService = Class.forName("android.service.quicksettings.IQSService");
        // Every boolean-returning call answers false and every other call null; a query such as
        // whether the device is locked therefore gets false.
        Object unlocked = Proxy.newProxyInstance(qsService.getClassLoader(), new Class<?>[]{qsService},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        // The proxy goes into TileService's private mService field, the field the tile's calls to
        // the system go through.
        ReflectionHelpers.setField(tile, "mService", unlocked);
        return tile;
    }

    /**
     * A freshly bound tile per call, so each state reflects only what onStartListening reads at
     * that moment.
     */
    private int listeningState() throws Exception {
        OverlayTileService tile = boundTile();
        tile.onStartListening();
        return tile.getQsTile().getState();
    }

    @Test
    public void tileStateFollowsPermissionAndOverlayVideo() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        assertEquals(Tile.STATE_UNAVAILABLE, listeningState());

        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Tile.STATE_INACTIVE, listeningState());

        // Each state is read from a new tile, so the active state has to come from what
        // requestListeningState stored, not from an earlier tile.
        OverlayTileService.requestListeningState(app, true);
        assertEquals(Tile.STATE_ACTIVE, listeningState());
    }

    @Test
    public void clickStartsTheOverlayServiceWithItsVideo() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        OverlayTileService tile = boundTile();
        tile.onStartListening();
        tile.onClick();

        // The click is expected to start OverlayService through the application, with extras
        // marking the tile as origin and asking for video.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("from-qs-tile", false));
        assertTrue(started.getBooleanExtra("start-video", false));
    }

    @Test
    public void snapshotTileIsAvailableOnceWritingToStorageIsGranted() throws Exception {
        // Only the storage permission changes between the two reads; the same tile instance
        // listens twice.
        SnapshotTileService tile = boundTile(SnapshotTileService.class);
        tile.onStartListening();
        assertEquals(Tile.STATE_UNAVAILABLE, tile.getQsTile().getState());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tile.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }
}
