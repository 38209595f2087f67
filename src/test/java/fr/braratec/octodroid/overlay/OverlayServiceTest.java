package fr.braratec.octodroid.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import fr.braratec.octodroid.HomeStartTest;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;

/** The floating overlay on a printer that prints at the stand-in: its stop button stops the print once confirmed. */
public class OverlayServiceTest extends StandInTestBase {

    @Before
    public void mayDrawOverlays() {
        HomeStartTest.onboardingDone(RuntimeEnvironment.getApplication());
        ShadowSettings.setCanDrawOverlays(true);
    }

    private String jobState() {
        try {
            return report("/api/job").get("state").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void stopButtonStopsThePrintOnceConfirmed() throws Exception {
        connectPrinter();
        upload("cube.gcode", "G28\nG1 Z0.2\nG1 X10 E1\n".repeat(1000), true);
        assertEquals("Printing", jobState());

        // Started as its quick-settings tile starts it: the overlay connects and shows the stop button while printing.
        final ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class,
                new Intent().putExtra("from-qs-tile", true).putExtra("start-video", true)).create().startCommand(0, 1);
        final OverlayService overlay = controller.get();
        await(() -> overlay.stopView.getVisibility() == View.VISIBLE);

        // Closed and opened again during the print, the overlay still shows its stop button.
        overlay.toggleOverlay(false, false);
        await(() -> !overlay.overlayStarted);
        overlay.toggleOverlay(true, false);
        await(() -> overlay.stopView.isShown());

        overlay.stopView.performClick();
        final AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        assertEquals("Printing", jobState());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> !"Printing".equals(jobState()));
        assertEquals("Operational", jobState());
        controller.destroy();
    }
}
