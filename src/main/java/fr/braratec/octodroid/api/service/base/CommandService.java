package fr.braratec.octodroid.api.service.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.base.model.Command;
import fr.braratec.octodroid.api.service.octoprint.CurlService;
import fr.braratec.octodroid.api.service.octoprint.GcodeService;
import fr.braratec.octodroid.api.service.octoprint.SystemCommandService;
import fr.braratec.octodroid.api.service.ssh.SSHCommandService;
import fr.braratec.octodroid.api.service.ssh.SSHSessionService;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.StringTool;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.CancelClickListener;
import unnamed.CommandResultListener;
import unnamed.ConfirmClickListener;
import unnamed.CurlCommandCallback;
import unnamed.LanWanFallbackRunnable;
import unnamed.SshCommandCallback;
import unnamed.SystemCommandCallback;
import unnamed.ToastRunnable;

/**
 * Chooses the transport for each command type and asks for confirmation when needed.
 */
public final class CommandService
{
    /**
     * Dispatch the command according to its type
     */
    public static void dispatchCommand(@NonNull final Activity           activity,
                                       @NonNull final Command            command,
                                       @Nullable final OnCompletionListener onCompletionListener)
    {
        // Check if critical commands can be send ...
        if(!ScreenLockMode.canSendCriticalCommands(activity)) return;

        // SSH (also used when no type is set) and OctoPrint

        if(command.type == Command.Type.SSH || command.type == null)
        {
            // Trace the event
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.COMMAND,
                                               AnalyticsHelper.ItemCategory.TYPE, command.waitResult ? "ssh-session" : "ssh-command",
                                               AnalyticsHelper.ContentType.VALUE, command.command);

            // Check for the SSH login
            if(TextUtils.isEmpty(OctoPrintProfile.getSshLogin()))
            {
                // Display a notification
                activity.runOnUiThread(new ToastRunnable(activity, 2));
            }
            else
            {
                // Try to send the command to the current server address
                String address = Printoid.getServerIp().getIp();

                // With no current server address, the profile is reloaded and its LAN and WAN
                // addresses are used instead.
                if(TextUtils.isEmpty(address))
                {
                    // Reload the profile
                    OctoPrintProfile.load(activity);

                    // Read the address
                    address = OctoPrintProfile.getFormattedLanIp();

                    final String wanIp = OctoPrintProfile.getFormattedWanIp();

                    // With both addresses present, the UI runnable takes over the choice and this
                    // method returns without sending.
                    if(!TextUtils.isEmpty(address) && !TextUtils.isEmpty(wanIp))
                    {
                        // Both LAN and WAN addresses are available
                        activity.runOnUiThread(new LanWanFallbackRunnable(activity,
                                command,
                                address,
                                wanIp,
                                onCompletionListener));

                        return;
                    }

                    // If there is a value for wan, use that
                    if(!TextUtils.isEmpty(wanIp))
                    {
                        // Only the WAN address exists; LAN is empty here, so it replaces it.
                        address = wanIp;
                    }
                }

                // Execute the command on the current address
                executeSshCommand(activity, command, address, onCompletionListener);
            }
        }
        else if(command.type == Command.Type.GCODE)
        {
            // Trace the event
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.COMMAND,
                                               AnalyticsHelper.ItemCategory.TYPE, "gcode",
                                               AnalyticsHelper.ContentType.VALUE, command.command);

            // Send the command
            GcodeService.sendCommandGcodeAsync(command.command, false, new CurlCommandCallback(activity, command, onCompletionListener));
        }
        else if(command.type == Command.Type.SYSTEM)
        {
            // Trace the event
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.COMMAND,
                                               AnalyticsHelper.ItemCategory.TYPE, "system",
                                               AnalyticsHelper.ContentType.VALUE, command.command);

            // Send the command
            SystemCommandService.sendSystemCommandAsync(command.command, new SystemCommandCallback(activity, command, onCompletionListener));
        }
        else if(command.type == Command.Type.CURL)
        {
            // Trace the event
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.COMMAND,
                                               AnalyticsHelper.ItemCategory.TYPE, "curl",
                                               AnalyticsHelper.ContentType.VALUE, command.command);

            // Send the command
            CurlService.sendAsync(command,
                    null,
                    new CurlCommandCallback(activity, command, onCompletionListener));
        }
    }

    /**
     * Execute the given remote command via the SSH protocol.
     * @param address The address to use to connect via SSH. (domain name, or IP [lan/wan])
     */
    @AnyThread
    public static void executeSshCommand(@NonNull  final Activity               activity,
                                         @NonNull  final Command                command,
                                         @NonNull  final String                 address,
                                         @Nullable final OnCompletionListener onCompletionListener)
    {
        // The address could contain the port
        String host = StringTool.removeIpPort(address);

        // Check whether the address is the LAN one (default SSH port is then used)
        boolean lanIp = TextUtils.equals(address, OctoPrintProfile.getLanIp());

        // Execute it
        if(command.waitResult)
        {
            // Send the command
            SSHSessionService.executeRemoteCommandAsync(host,
                    lanIp ? 22 : OctoPrintProfile.getSshPort(),
                    OctoPrintProfile.getSshLogin(),
                    OctoPrintProfile.getSshPassword(),
                    command.command,
                    activity.getMainLooper(),
                    new CommandResultListener(activity, onCompletionListener));
        }
        else
        {
            // Send the command
            SSHCommandService.executeRemoteCommandAsync(host,
                    lanIp ? 22 : OctoPrintProfile.getSshPort(),
                    OctoPrintProfile.getSshLogin(),
                    OctoPrintProfile.getSshPassword(),
                    command.command,
                    new SshCommandCallback(activity, onCompletionListener));
        }
    }

    /**
     * Execute the given remote command.
     *
     * This command may be one of the following type:
     * - {@link Command.Type#SSH}
     * - {@link Command.Type#CURL}
     * - {@link Command.Type#GCODE}
     * - {@link Command.Type#SYSTEM}
     */
    public static void executeCommand(@NonNull final Activity               activity,
                                      @NonNull final Command                command)
    {
        // Passes no completion listener, so the caller is never told how it went.
        executeCommand(activity, command, null);
    }

    /**
     * Execute the given remote command.
     *
     * This command may be one of the following type:
     * - {@link Command.Type#SSH}
     * - {@link Command.Type#CURL}
     * - {@link Command.Type#GCODE}
     * - {@link Command.Type#SYSTEM}
     */
    public static void executeCommand(@NonNull final Activity           activity,
                                      @NonNull final Command            command,
                                      @Nullable final OnCompletionListener onCompletionListener)
    {
        // The dialog is built and shown right here, so this must run on the UI thread.
        if(command.confirmation)
        {
            // Prepare resources
            String message = !TextUtils.isEmpty(command.confirmationText) ? command.confirmationText : activity.getString(R.string.command_confirmation_msg, command.name);

            String title   = !TextUtils.isEmpty(command.confirmationText) ? command.name : activity.getString(R.string.command_confirmation_title);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme());
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok, new ConfirmClickListener(activity, command, onCompletionListener));
            builder.setNegativeButton(R.string.cancel, new CancelClickListener(0));
            builder.create().show();
        }
        else
        {
            dispatchCommand(activity, command, onCompletionListener);
        }
    }
}
