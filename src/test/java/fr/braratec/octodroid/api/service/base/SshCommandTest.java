package fr.braratec.octodroid.api.service.base;

import static org.junit.Assert.assertFalse;
import static fr.braratec.octodroid.StandInHome.until;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.StandInTestBase;
import fr.braratec.octodroid.config.OctoPrintProfile;
import standin.ssh.SshStandIn;

/**
 * The SSH commands of the commands screen run on the printer's machine, reached at the
 * profile's SSH port with its SSH login (here the SSH stand-in beside the OctoPrint stand-in).
 */
public class SshCommandTest extends StandInTestBase {

    private SshStandIn ssh;

    @Before
    public void startSsh() throws Exception {
        ssh = new SshStandIn("pi", "raspberry", null);
        ssh.start(0);
        OctoPrintProfile.setSshLogin("pi");
        OctoPrintProfile.setSshPassword("raspberry");
        OctoPrintProfile.setSshPort(ssh.getPort());
    }

    @After
    public void stopSsh() throws Exception {
        ssh.close();
    }

    private static Command ssh(String command, boolean waitResult) {
        return new Command("", "Try", command, "", Command.Type.SSH, null, 0, 0, false, false, null, waitResult, 0, null);
    }

    @Test
    public void aCommandSentWithoutWaitingRunsThereAndAWrongPasswordIsRefused() throws Exception {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // Sent without waiting for an answer: it runs in the machine's folder.
        CommandService.executeCommand(activity, ssh("echo ran > marker", false));
        until(() -> new File(ssh.getFolder(), "marker").exists());

        // (An awaited answer shown: CommandsScreenTest, from the commands screen.)
        OctoPrintProfile.setSshPassword("wrong");
        AtomicReference<Boolean> done = new AtomicReference<>();
        CommandService.executeCommand(activity, ssh("echo answer", true), done::set);
        until(() -> done.get() != null);
        assertFalse(done.get());
    }
}
