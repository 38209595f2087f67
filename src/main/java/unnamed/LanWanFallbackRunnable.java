/*
 * Shows a two-button dialog on the given activity and waits for the user's pick. Each button's
 * lambda passes the same command and listener to CommandService.executeSshCommand, differing only
 * in the address.
 */
package unnamed;

import android.app.Activity;

import android.app.AlertDialog;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.base.CommandService;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * With both a LAN and a WAN address and no current one, asks which address the SSH command goes
 * to, then sends it there.
 */
public final class LanWanFallbackRunnable implements Runnable {

    public final Activity activity;
    public final Command command;
    public final String lanIp;
    public final String wanIp;
    /**
     * May be null; it is handed unchanged to whichever send the user picks.
     */
    public final OnCompletionListener listener;

    public LanWanFallbackRunnable(final Activity activity, final Command command, final String lanIp,
                                  final String wanIp, @Nullable final OnCompletionListener listener) {
        this.activity = activity;
        this.command = command;
        this.lanIp = lanIp;
        this.wanIp = wanIp;
        this.listener = listener;
    }

    @Override
    public void run() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
        builder.setTitle(R.string.alert_choose_ip_title);
        builder.setMessage(R.string.alert_choose_ip_msg);
        // The positive button sends to the LAN address and the negative button to the WAN address.
        // Closing the dialog another way, such as with back, sends nothing and never calls the
        // listener.
        builder.setPositiveButton(R.string.alert_choose_ip_lan,
                (dialog, which) -> CommandService.executeSshCommand(activity, command, lanIp, listener));
        builder.setNegativeButton(R.string.alert_choose_ip_wan,
                (dialog, which) -> CommandService.executeSshCommand(activity, command, wanIp, listener));
        // Nothing is sent until a button is tapped, so run itself returns before any command goes
        // out.
        builder.create().show();
    }
}
