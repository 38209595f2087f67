/*
 * Registers the app's Android notification channels on API 26 and above, and holds the channel IDs
 * and notification IDs that any code posting notifications must reuse. createAndRegisterChannels
 * gets the NotificationManager and builds four local channels inline: background process, current
 * job, job ended and overlay. It then builds twelve push channels through buildChannel and
 * registers them in a loop. buildChannel only configures and returns a channel; nothing reaches
 * the system until createNotificationChannel is called on it. The system keeps most settings of a
 * channel once its ID exists, so later edits to importance, sound or vibration here only apply
 * under a new channel ID or after the channel is deleted.
 */
package fr.braratec.octodroid.tool;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link NotificationTool} is a utility class that handles all the notification
 * related tasks, like channel creation & registration.
 */
public final class NotificationTool
{
    // ---------------------------------------------------------------------------------------------
    //  CONSTANTS
    // ---------------------------------------------------------------------------------------------

    public static final String BACKGROUND_PROCESS_CHANNEL = "pservice-min-channel";
    /**
     * Each channel ID string is the persistent key the system stores the channel under. A
     * notification must name the same string to land in that channel, and renaming an ID creates a
     * separate channel in system settings instead of updating the old one.
     */
    public static final String CURRENT_JOB_CHANNEL = "pservice-low-channel";
    public static final String JOB_ENDED_CHANNEL = "pservice-high-channel";
    public static final String OVERLAY_CHANNEL = "overlay-high-channel";
    public static final String PUSH_NOTIFICATIONS_CHANNEL = "push-notifs-channel";
    public static final String PUSH_DEV_MESSAGES_CHANNEL = "push-dev-messages-channel";
    public static final String PUSH_GCODE_COMMANDS_CHANNEL = "push-gcode-commands-channel";
    public static final String PUSH_PRINTER_STATE_CHANNEL = "push-printer-state-channel";
    public static final String PUSH_PRINT_JOB_CHANNEL = "push-print-job-channel";
    public static final String PUSH_TEMPERATURES_CHANNEL = "push-temperatures-channel";
    public static final String PUSH_MMU_CHANNEL = "push-mmu-events-channel";
    public static final String PUSH_USER_PAUSE_CHANNEL = "push-user-pause-channel";
    public static final String PUSH_PALETTE2_CHANNEL = "push-palette-2-channel";
    public static final String PUSH_LAYER_CHANGED_CHANNEL = "push-layer-changed-channel";
    public static final String PUSH_EMERGENCY_CHANNEL = "push-emergency-channel";
    public static final String PUSH_PRINT_COMPLETED_CHANNEL = "push-print-completed-channel";
    public static final String ALERTS_CHANNEL = "alerts-high-channel";

    /**
     * IDs whose names start with PUSH_ sit in the 3000 range and the others in the 2000 range.
     * Posting again with the same ID and no tag replaces the notification already shown under it.
     */
    public static final int BACKGROUND_PROCESS_NOTIF_ID = 2001;
    public static final int ALERTS_NOTIF_ID             = 2002;
    public static final int OVERLAY_NOTIF_ID            = 2003;
    public static final int PUSH_DEV_MESSAGES_ID        = 3001;
    public static final int PUSH_NOTIFICATIONS_ID        = 3002;
    public static final int PUSH_PRINTER_STATE_ID        = 3003;
    public static final int PUSH_PRINT_JOB_ID            = 3004;
    public static final int PUSH_TEMPERATURES_ID         = 3005;
    public static final int PUSH_MMU_ID                  = 3006;
    public static final int PUSH_USER_PAUSE_ID           = 3007;
    public static final int PUSH_PALETTE2_ID             = 3008;
    public static final int PUSH_LAYER_CHANGED_ID        = 3009;
    public static final int PUSH_EMERGENCY_ID            = 3010;
    public static final int PUSH_GOCDE_COMMANDS_ID       = 3011;


    // ---------------------------------------------------------------------------------------------
    //  PUBLIC METHODS
    // ---------------------------------------------------------------------------------------------

    /**
     * Create and register notification channels for Android Oreo devices and above only (>=26).
     *
     * @param context Reference to a valid context.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createAndRegisterChannels(@NonNull final Context context)
    {
        // getSystemService may return null, so the result is checked before any channel is built.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager == null)
        {
            // Without a manager nothing is registered and the method returns silently; on API 26+
            // notifications posted later to these channel IDs are then not shown.
            return;
        }

        // ------------
        // Channel #1 : Background process.
        // ------------

        NotificationChannel backgroundProcessChannel = new NotificationChannel(BACKGROUND_PROCESS_CHANNEL, context.getString(R.string.notif_channel_name_pull_service), NotificationManager.IMPORTANCE_LOW);

        // IMPORTANCE_LOW already makes the channel silent; lights and vibration are switched off
        // as well.
        backgroundProcessChannel.enableLights(false);

        // Disable the vibration.
        backgroundProcessChannel.enableVibration(false);

        // Registering an ID that already exists does not reset the user's settings for it, so
        // calling this method again on later starts keeps working.
        notificationManager.createNotificationChannel(backgroundProcessChannel);

        // ------------
        // Channel #2 : Current job.
        // ------------

        NotificationChannel currentJobChannel = new NotificationChannel(CURRENT_JOB_CHANNEL, context.getString(R.string.notif_channel_name_job_notif), NotificationManager.IMPORTANCE_LOW);

        // Same quiet setup as the background channel: low importance, no lights, no vibration.
        currentJobChannel.enableLights(false);

        // Disable the vibration.
        currentJobChannel.enableVibration(false);

        // Register the channel.
        notificationManager.createNotificationChannel(currentJobChannel);

        // ------------
        // Channel #3 : Job ended.
        // ------------

        NotificationChannel jobEndedChannel = new NotificationChannel(JOB_ENDED_CHANNEL, context.getString(R.string.notif_channel_name_job_ended), NotificationManager.IMPORTANCE_HIGH);

        // IMPORTANCE_HIGH lets this channel make sound and appear as a heads-up notification, and
        // it adds lights and a vibration pattern on top of that.
        jobEndedChannel.enableLights(true);
        // The LED color is read from a color resource at runtime; this channel uses the
        // pull-service color, while the overlay and push channels use the overlay color.
        jobEndedChannel.setLightColor(ContextCompat.getColor(context, R.color.notif_channel_pull_service_led_color));

        // Enable the vibration.
        jobEndedChannel.enableVibration(true);
        // The vibration pattern comes from Vibration.getInfoPattern() and is stored with the
        // channel when it is registered.
        jobEndedChannel.setVibrationPattern(Vibration.getInfoPattern());

        // Register the channel.
        notificationManager.createNotificationChannel(jobEndedChannel);

        // ------------
        // Channel #4 : Overlay status.
        // ------------

        NotificationChannel overlayChannel = new NotificationChannel(OVERLAY_CHANNEL, context.getString(R.string.notif_channel_name_overlay), NotificationManager.IMPORTANCE_LOW);

        // The overlay channel stays at IMPORTANCE_LOW, so it has no sound, but it enables lights
        // with its own color resource.
        overlayChannel.enableLights(true);
        overlayChannel.setLightColor(ContextCompat.getColor(context, R.color.notif_channel_overlay_led_color));

        // Disable the vibration.
        overlayChannel.enableVibration(false);

        // Register the channel.
        notificationManager.createNotificationChannel(overlayChannel);

        // ------------
        // Channels for push notifications from OctoPrint.
        // ------------

        NotificationChannel pushDevMessageChannel = buildChannel(context, PUSH_DEV_MESSAGES_CHANNEL, R.string.notif_channel_dev_messages_notifs, NotificationManager.IMPORTANCE_HIGH, false, R.raw.sound3);

        // The push channels differ only in ID, name, importance, vibration flag and sound. For
        // example, general push notifications get IMPORTANCE_DEFAULT, no vibration and sound3,
        // while emergencies get IMPORTANCE_MAX, vibration and sound2.
        NotificationChannel pushNotifsChannel = buildChannel(context, PUSH_NOTIFICATIONS_CHANNEL, R.string.notif_channel_name_push_notifs, NotificationManager.IMPORTANCE_DEFAULT, false, R.raw.sound3);

        // G-code commands and printer states share one profile: high importance, no vibration,
        // sound1.
        NotificationChannel pushGcodeCommandsChannel = buildChannel(context, PUSH_GCODE_COMMANDS_CHANNEL, R.string.notif_channel_name_push_gcode_commands, NotificationManager.IMPORTANCE_HIGH, false, R.raw.sound1);
        NotificationChannel pushPrinterStatesChannel = buildChannel(context, PUSH_PRINTER_STATE_CHANNEL, R.string.notif_channel_name_push_printer_state, NotificationManager.IMPORTANCE_HIGH, false, R.raw.sound1);

        // Print jobs, temperatures and print completion share IMPORTANCE_MAX, vibration and
        // sound3; emergencies use the same importance and vibration but sound2.
        NotificationChannel pushPrintJobsChannel = buildChannel(context, PUSH_PRINT_JOB_CHANNEL, R.string.notif_channel_name_push_print_job, NotificationManager.IMPORTANCE_MAX, true, R.raw.sound3);

        NotificationChannel pushTemperaturesChannel = buildChannel(context, PUSH_TEMPERATURES_CHANNEL, R.string.notif_channel_name_push_temperatures, NotificationManager.IMPORTANCE_MAX, true, R.raw.sound3);

        NotificationChannel pushMmuEventsChannel = buildChannel(context, PUSH_MMU_CHANNEL, R.string.notif_channel_name_push_mmu_event, NotificationManager.IMPORTANCE_HIGH, false, R.raw.sound1);

        // User pause and Palette 2 events are high importance with vibration and sound1. MMU
        // events use the same importance and sound but without vibration.
        NotificationChannel pushUserWindowsChannel = buildChannel(context, PUSH_USER_PAUSE_CHANNEL, R.string.notif_channel_name_push_user_pause, NotificationManager.IMPORTANCE_HIGH, true, R.raw.sound1);

        NotificationChannel pushPalette2Channel = buildChannel(context, PUSH_PALETTE2_CHANNEL, R.string.notif_channel_name_push_palette2, NotificationManager.IMPORTANCE_HIGH, true, R.raw.sound1);

        // Layer changes are high importance without vibration, like g-code commands, but use
        // sound3 rather than sound1.
        NotificationChannel pushLayerChangedChannel = buildChannel(context, PUSH_LAYER_CHANGED_CHANNEL, R.string.notif_channel_name_push_layer_change, NotificationManager.IMPORTANCE_HIGH, false, R.raw.sound3);

        NotificationChannel pushEmergenciesChannel = buildChannel(context, PUSH_EMERGENCY_CHANNEL, R.string.notif_channel_name_push_emergency, NotificationManager.IMPORTANCE_MAX, true, R.raw.sound2);

        NotificationChannel pushPrintCompletedChannel = buildChannel(context, PUSH_PRINT_COMPLETED_CHANNEL, R.string.notif_channel_name_push_print_completed, NotificationManager.IMPORTANCE_MAX, true, R.raw.sound3);

        // The push channels are gathered so one loop registers them all. A new channel must be
        // both built above and added to this list, or it never reaches the system.
        List<NotificationChannel> pushChannels = new ArrayList<>();
        pushChannels.add(pushDevMessageChannel);
        pushChannels.add(pushNotifsChannel);
        pushChannels.add(pushGcodeCommandsChannel);
        pushChannels.add(pushPrinterStatesChannel);
        pushChannels.add(pushPrintJobsChannel);
        pushChannels.add(pushTemperaturesChannel);
        pushChannels.add(pushMmuEventsChannel);
        pushChannels.add(pushUserWindowsChannel);
        pushChannels.add(pushPalette2Channel);
        pushChannels.add(pushLayerChangedChannel);
        pushChannels.add(pushEmergenciesChannel);
        pushChannels.add(pushPrintCompletedChannel);

        // Register the channels.
        for (NotificationChannel channel : pushChannels)
        {
            // Each call registers or refreshes one channel; on an existing ID the user's changes
            // to importance, sound and vibration are kept.
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Build a notification channel with lights, optional vibration and a sound taken from the
     * application raw resources.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel buildChannel(@NonNull Context context, @NonNull String id, @StringRes int name, int importance, Boolean vibration, @RawRes int sound)
    {
        // The display name is resolved from the string resource when the channel is built, so it
        // follows the language in effect at registration; registering again later updates the
        // visible name.
        NotificationChannel channel = new NotificationChannel(id, context.getString(name), importance);

        channel.enableLights(true);
        // Every channel built here shares the overlay LED color.
        channel.setLightColor(ContextCompat.getColor(context, R.color.notif_channel_overlay_led_color));
        // vibration is a Boolean and is unboxed here, so passing null throws NullPointerException.
        channel.enableVibration(vibration);

        // These attributes mark the sound as a notification event on the notification stream, so
        // it follows the device's notification volume rather than media or alarm volume.
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                                                       .setUsage(AudioAttributes.USAGE_NOTIFICATION_EVENT)
                                                                       .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                                                                       .build();

        channel.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+sound), audioAttributes);

        // The channel is returned unregistered; the caller must still pass it to
        // createNotificationChannel.
        return channel;
    }
}
