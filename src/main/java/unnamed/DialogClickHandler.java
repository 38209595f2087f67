/*
 * Handles a dialog button click with one of four actions picked by the action code, each casting
 * target to the type that action needs. Action 0 retries a server connection, 1 turns off the
 * SSL-issues alert setting, 2 starts resuming the print from the screen saver, and any other value
 * cancels a pending SSL error.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.connection.server.ServerConnector;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;

/**
 * <p>
 * Dialog click handler.
 */
public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ServerConnector serverConnector = (ServerConnector) target;
                try {
                    // If the activity no longer exist, do nothing.
                    if (serverConnector.canShowDialog()) {
                        dialog.dismiss();

                        // Clear connection logs.
                        serverConnector.connectionLogs.clear();

                        // Relaunch connection.
                        serverConnector.startConnection(false);
                    }
                } catch (IllegalArgumentException e) {
                    // View is not attached to window.
                }
                return;
            case 1:
                FragmentOctoPrintProfiles fragmentOctoPrintProfiles = (FragmentOctoPrintProfiles) target;
                // apply() updates the in-memory preferences at once and writes them to disk
                // asynchronously.
                fragmentOctoPrintProfiles.getSettings().edit().putBoolean("alert-ssl-issues", false).apply();
                dialog.dismiss();
                return;
            case 2:
                FragmentScreenSaver fragmentScreenSaver = (FragmentScreenSaver) target;
                fragmentScreenSaver.resumeButton.startLoading();
                // The dialog is not dismissed on this path, unlike actions 0 and 1; the resume
                // request runs asynchronously.
                JobService.resumePrintAsync(new ConfigSendCallback(fragmentScreenSaver, 0));
                return;
            default:
                SslErrorHandler sslErrorHandler = (SslErrorHandler) target;
                // Cancelling the SslErrorHandler makes the WebView refuse the request that raised
                // the SSL error; the dialog is not dismissed here either.
                sslErrorHandler.cancel();
        }
    }
}
