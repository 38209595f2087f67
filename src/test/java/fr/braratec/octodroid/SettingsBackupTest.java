package fr.braratec.octodroid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.InetAddress;
import java.net.ServerSocket;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.ui.BackupManager;
import unnamed.PermissionResultCallback;

/** The app settings' local backup and restore: after a restore the backed-up values are in effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingsBackupTest {

    /** Answers the status dialog of a backup or restore with its OK button. */
    private static String confirmStatus() {
        final AlertDialog status = ShadowAlertDialog.getLatestAlertDialog();
        final String message = shadowOf(status).getMessage().toString();
        status.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    @Test
    public void restoreBringsTheBackedUpSettingBackIntoEffect() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        final Application application = RuntimeEnvironment.getApplication();
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            HomeStartTest.saveProfile(application, server.getLocalPort());
            final HomeActivity home = HomeStartTest.launch(application);

            // A setting changed and saved, backed up, then changed again.
            AppConfig.setCostPerHour(2.5f);
            AppConfig.save(home);
            // What the app settings' backup and restore buttons call.
            BackupManager.backup(home);
            confirmStatus();
            AppConfig.setCostPerHour(7f);
            AppConfig.save(home);

            while (shadowOf(application).getNextStartedActivity() != null) {
                // screens opened before the restore
            }
            BackupManager.restore(home, new PermissionResultCallback());
            assertEquals(application.getString(R.string.restore_completed), confirmStatus());

            // OK starts the main screen again, which runs on the restored settings.
            final Intent restart = shadowOf(application).getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
            Robolectric.buildActivity(HomeActivity.class, restart).setup();
            assertEquals(2.5f, AppConfig.getCostPerHour(), 0f);
        }
    }
}
