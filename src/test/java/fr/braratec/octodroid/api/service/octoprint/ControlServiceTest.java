/*
 * Exercises the app's axis, tool and command services against the server that StandInTestBase
 * starts, then checks what that server reports back: the pushed history's currentZ, the G-code
 * lines it logged, and the bed target from /api/printer. Each service call is wrapped in
 * completion, which waits for its listener while idling the main looper, so every step finishes
 * before the next assertion reads server state. The tests that expect success connect the printer
 * first, and one test leaves it closed to show that the same calls then fail.
 */
package fr.braratec.octodroid.api.service.octoprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.base.model.Command;

import kotlinx.coroutines.GlobalScope;

/** Jog and home axes, extrude, fans and motors. */
public class ControlServiceTest extends StandInTestBase {

    @Test
    public void jogHomeExtrudeFanAndMotorsReachThePrinter() throws Exception {
        // Without this connect the moves below are refused, as the second test shows.
        connectPrinter();

        assertTrue(completion(l -> AxisService.zUp(10f, false, false, l, ip, profile, GlobalScope.INSTANCE)));
        // A 10 mm Z jog from the starting height of 0 reads back as currentZ 10, and homing then
        // brings it back to 0.
        assertEquals(10.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);
        assertTrue(completion(l -> AxisService.zHome(l, ip, profile, GlobalScope.INSTANCE)));
        assertEquals(0.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);

        assertTrue(completion(l -> PrinterToolService.extrudeAsync(5.0, l, ip, profile)));
        // As the control screen calls it: fan index, then speed.
        assertTrue(completion(l -> ToolService.setFanSpeedAsync(0, 255, l, ip, profile)));
        assertTrue(completion(l -> ToolService.stopMotorsAsync(l, ip, profile)));
        // One look collects every line logged since the last look, so it covers the extrude, fan
        // and motor commands together.
        String lines = sentLines();
        assertTrue(lines, lines.contains("G1 E5.0"));
        // The trailing quote comes from the JSON-encoded log array, so the match must end right
        // after S255 and a longer value would not pass.
        assertTrue(lines, lines.contains("M106 S255\""));
        // Both lines must be present for the motors to count as stopped.
        assertTrue(lines, lines.contains("M18") && lines.contains("M84"));
    }

    @Test
    public void movesAreRefusedWhileThePrinterIsNotConnected() throws Exception {
        // There is no connectPrinter call here, so the server's printer stays closed and each call
        // reports failure.
        assertFalse(completion(l -> AxisService.zUp(10f, false, false, l, ip, profile, GlobalScope.INSTANCE)));
        assertFalse(completion(l -> PrinterToolService.extrudeAsync(5.0, l, ip, profile)));
        // currentZ still reading 0 shows that the refused jog moved nothing.
        assertEquals(0.0, pushedHistory().get("currentZ").getAsDouble(), 0.0);
    }

    @Test
    public void customCommandsRunTheirGcodeAndAskFirstWhenSetTo() throws Exception {
        connectPrinter();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        assertTrue(completion(l -> CommandService.executeCommand(activity, new Command("Fan half", "M106 S128", "",
                Command.Type.GCODE, null), l)));
        assertTrue(sentLines().contains("M106 S128"));

        // A command that asks for confirmation is sent only once it is confirmed.
        Command askFirst = new Command("", "Bed", "M140 S70", "", Command.Type.GCODE, null, 0, 0, false, true, null, false, 0, null);
        Boolean[] done = new Boolean[1];
        CommandService.executeCommand(activity, askFirst, success -> done[0] = success);
        // Running the main looper lets the confirmation dialog appear, and a bed target still at 0
        // proves the M140 line was held back.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0.0, bedTarget(), 0.0);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click sends the command asynchronously, so the test waits for the listener before it
        // reads the new target of 70.
        await(() -> done[0] != null);
        assertTrue(done[0]);
        assertEquals(70.0, bedTarget(), 0.0);
    }

    private double bedTarget() throws Exception {
        // Reads the bed target the server reports, which the test checks before and after the
        // confirmation.
        return report("/api/printer").getAsJsonObject("temperature").getAsJsonObject("bed").get("target").getAsDouble();
    }
}
