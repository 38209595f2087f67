package fr.braratec.octodroid;

import static fr.braratec.octodroid.StandInHome.get;
import static fr.braratec.octodroid.StandInHome.post;
import static fr.braratec.octodroid.StandInHome.row;
import static fr.braratec.octodroid.StandInHome.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.base.model.Commands;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.home.HomeFragmentHelper;
import fr.braratec.octodroid.home.menu.adapter.model.MenuItem;
import fr.braratec.octodroid.home.model.Feature;
import standin.octoprint.OctoPrintStandIn;
import standin.ssh.SshStandIn;
import unnamed.SetDefaultsListener;

/**
 * The commands screen (its command grid, editor and terminal), placed as the main screen
 * places it (the licence gates the way there, not the screen), on a printer whose server is the
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandsScreenTest {

    private OctoPrintStandIn server;
    private HomeActivity activity;
    private FragmentCommands commands;
    private View screen;

    @Before
    public void openTheCommandsOnTheStandIn() throws Exception {
        server = StandInHome.newServer();
        post(server, "/api/connection", "{\"command\":\"connect\"}");
        activity = StandInHome.start(server);
        // Once the server's system commands came (Robolectric's spinner tells its listener of each
        // setSelection, shown or not; a device does at its layout).
        until(() -> activity.getFragments().commands.systemCommands != null);
        placeTheCommands();
    }

    /** As HomeActionHelper.onActionCommands places it. */
    private void placeTheCommands() {
        final HomeFragmentHelper fragments = activity.getFragments();
        activity.getActions().closeOtherFeatures(Feature.COMMANDS);
        fragments.replaceFragment(R.id.fl_feature, fragments.commands, FragmentCommands.class);
        fragments.enableFullScreen();
        fragments.getCommands().reset();
        SetDefaultsListener.showPanel(activity.getActions(), R.id.feature_container, activity);
        shadowOf(Looper.getMainLooper()).idle();
        commands = fragments.commands;
        screen = commands.getView();
    }

    @After
    public void stop() throws Exception {
        StandInHome.stop(server);
    }

    private double toolTarget() throws Exception {
        return get(server, "/api/printer").getAsJsonObject("temperature").getAsJsonObject("tool0").get("target").getAsDouble();
    }

    /** The grid's cell of a command, as its adapter makes it, or null while the grid does not hold it. */
    private static View cell(final RecyclerView grid, final String name) {
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            final View cell = row(grid, i);
            final TextView label = cell.findViewById(R.id.tv_command_name);
            if (label != null && label.getText().toString().equals(name)) {
                return cell;
            }
        }
        return null;
    }

    /** The terminal's rows. */
    private List<String> rows() {
        final RecyclerView terminal = commands.getView().findViewById(R.id.terminal);
        final List<String> rows = new ArrayList<>();
        for (int i = 0; terminal.getAdapter() != null && i < terminal.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) row(terminal, i).findViewById(R.id.tv_log)).getText().toString());
        }
        return rows;
    }

    private void send(final String line) {
        ((TextView) commands.getView().findViewById(R.id.et_direct_command)).setText(line);
        commands.getView().findViewById(R.id.iv_send_direct_command).performClick();
    }

    @Test
    public void aCommandAddedInTheEditorIsSavedAndRuns() throws Exception {
        screen.findViewById(R.id.iv_add_command).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // It opens with no name: the server's system commands name only a system command.
        assertEquals("", ((TextView) screen.findViewById(R.id.et_add_command_name)).getText().toString());
        ((Spinner) screen.findViewById(R.id.spinner_add_command_type)).setSelection(Command.Type.GCODE.ordinal());
        ((TextView) screen.findViewById(R.id.et_add_command_name)).setText("Warm up");
        // The preview, a command row, shows the name as it is typed.
        assertEquals("Warm up", ((TextView) screen.findViewById(R.id.add_command_form).findViewById(R.id.tv_command_name)).getText().toString());
        ((TextView) screen.findViewById(R.id.et_add_command_command)).setText("M104 S205");
        screen.findViewById(R.id.iv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Commands.load(commands.getHomeActivity());
        final Command saved = Commands.getCommandsList().get(Commands.getCommandsList().size() - 1);
        assertEquals("Warm up", saved.name);
        assertEquals("M104 S205", saved.command);
        assertEquals(Command.Type.GCODE, saved.type);

        // Its cell in the grid runs it.
        final RecyclerView grid = screen.findViewById(R.id.gridView);
        until(() -> cell(grid, "Warm up") != null);
        cell(grid, "Warm up").performClick();
        until(() -> toolTarget() == 205.0);
    }

    /** The printer disconnected from the server counts as not connected, with the server's system commands still enabled. */
    @Test
    public void aDisconnectedPrinterIsNotConnectedAndTheSystemCommandsStayEnabled() throws Exception {
        until(() -> commands.printerConnected);
        post(server, "/api/connection", "{\"command\":\"disconnect\"}");
        until(() -> "Closed".equals(Printoid.getCache().getConnection().getCurrent().getState()));
        until(() -> !commands.printerConnected);
        assertTrue(commands.printerAvailable);
        assertTrue(screen.findViewById(R.id.iv_system_commands).isEnabled());
    }

    /** An SSH command, added in the editor to wait for its answer, runs on the machine at the profile's SSH settings; its answer is shown. */
    @Test
    public void anSshCommandRunsOnTheMachineAndItsAnswerIsShown() throws Exception {
        try (SshStandIn ssh = new SshStandIn("pi", "raspberry", null)) {
            ssh.start(0);
            // The profile's SSH settings, as the profile editor saves them.
            OctoPrintProfile.setSshLogin("pi");
            OctoPrintProfile.setSshPassword("raspberry");
            OctoPrintProfile.setSshPort(ssh.getPort());
            OctoPrintProfile.save(commands.getHomeActivity());

            screen.findViewById(R.id.iv_add_command).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ((Spinner) screen.findViewById(R.id.spinner_add_command_type)).setSelection(Command.Type.SSH.ordinal());
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) screen.findViewById(R.id.et_add_command_name)).setText("Answer");
            ((TextView) screen.findViewById(R.id.et_add_command_command)).setText("echo answer-$((6*7)) > marker; cat marker");
            screen.findViewById(R.id.checkbox_add_command_wait_result).performClick();
            screen.findViewById(R.id.iv_save).performClick();

            final RecyclerView grid = screen.findViewById(R.id.gridView);
            until(() -> cell(grid, "Answer") != null);
            cell(grid, "Answer").performClick();
            until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                        && "answer-42".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
            assertTrue(new File(ssh.getFolder(), "marker").exists());
        }
    }

    @Test
    public void aLineTypedInTheTerminalIsSuggestedSentAndAnswered() throws Exception {
        final TextView line = screen.findViewById(R.id.et_direct_command);
        line.requestFocus();
        line.setText("M10");

        // The G-code database suggests the commands the line starts with.
        final RecyclerView suggestions = screen.findViewById(R.id.commands_database_recycler);
        until(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getItemCount() > 0);
        assertEquals("M104", ((TextView) row(suggestions, 0).findViewById(R.id.tv_command)).getText().toString());

        // Once the app's push socket is connected, which brings the printer's lines to the terminal.
        until(() -> server.getPushClients() > 0);
        send("M104 S190");

        until(() -> toolTarget() == 190.0);
        // The terminal shows the line the printer was sent, and its answer, as the socket pushes them.
        final RecyclerView terminal = screen.findViewById(R.id.terminal);
        until(() -> rows().contains("Send: M104 S190") && rows().contains("Recv: ok"));
        // They are readable on the terminal's background.
        final int background = ((ColorDrawable) screen.findViewById(R.id.cv_terminal_container).getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) row(terminal, 0).findViewById(R.id.tv_log)).getCurrentTextColor(), background) >= 3);

        // A second line; the screen, left for the G-code scripts as the drawer opens them and placed
        // again, twice, shows the four rows once; a line sent then shows its two once.
        send("G28 X");
        final List<String> sent = new ArrayList<>(Arrays.asList("Send: M104 S190", "Recv: ok", "Send: G28 X", "Recv: ok"));
        until(() -> rows().size() >= 4);
        // The history, empty when the screen opened, has the two lines: its button is enabled and shows them.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.findViewById(R.id.iv_show_history).isEnabled());
        screen.findViewById(R.id.iv_show_history).performClick();
        final RecyclerView history = screen.findViewById(R.id.recyclerView_history);
        until(() -> history.isShown() && history.getHeight() > 0 && history.getAdapter() != null && history.getAdapter().getItemCount() == 2);
        assertEquals("M104 S190", ((TextView) row(history, 0).findViewById(R.id.tv_command)).getText().toString());
        assertEquals("G28 X", ((TextView) row(history, 1).findViewById(R.id.tv_command)).getText().toString());
        screen.findViewById(R.id.iv_show_history).performClick();
        for (int i = 0; i < 2; i++) {
            activity.getMenu().onMenuOptionClicked(new View(activity), MenuItem.SCRIPTS);
            until(() -> commands.getView() == null);
            placeTheCommands();
            assertEquals(sent, rows());
        }
        send("M104 S0");
        sent.addAll(Arrays.asList("Send: M104 S0", "Recv: ok"));
        until(() -> rows().size() >= 6);
        assertEquals(sent, rows());

        // A G-code command sent to the app by broadcast runs too.
        activity.sendBroadcast(new Intent(activity.getString(R.string.broadcast_command))
                .putExtra(activity.getString(R.string.broadcast_action), activity.getString(R.string.broadcast_action_send_gcode_command))
                .putExtra(activity.getString(R.string.broadcast_value), "M104 S200"));
        until(() -> toolTarget() == 200.0);
    }
}
