/*
 * Turns incoming push payloads into Android notifications. handleAlertMessage reads a string map
 * that describes a printer event. From its event code it picks a title, message lines, an optional
 * progress value, a notification id, a color, a channel and an optional picture, then posts one
 * notification that opens the home screen for that printer. handleNotification reads text, links
 * and button flags from a map and passes them to the private handle, which posts a plain message
 * notification. Construction loads OctoPrintProfile first, so later profile lookups for printer
 * thumbnails can succeed.
 */
package fr.braratec.octodroid.receiver.messaging

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.squareup.moshi.Moshi
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.dialog.AppPage
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool

class PushHandler(private val context: Context) {

    // =============================================================================================
    // VARIABLES
    // =============================================================================================

    private val moshi: Moshi = MoshiTool.getMoshi()

    // =============================================================================================
    // INITIALIZATION
    // =============================================================================================

    init {
        // This runs on every construction, including the extra instance that handleNotification
        // creates, so the profiles are reloaded each time.
        OctoPrintProfile.load(context)
    }

    // =============================================================================================
    // PUBLIC METHODS
    // =============================================================================================

    fun handle(intent: Intent): Boolean {
        Log.i(LOG_TAG, "handle.intent: $intent")

        // A null extras bundle skips the loop, so only the intent line is logged.
        intent.extras?.let { safeExtra ->
            for (key in safeExtra.keySet()) {
                Log.i(LOG_TAG, "handle.extra: key: $key, value: ${safeExtra[key]}")
            }
        }

        return false
    }

    fun handleAlertMessage(data: Map<String, String>) {
        // Kotlin's toString on a null map value gives the text "null", so a missing key becomes
        // the literal string "null" rather than an exception. Later steps therefore always receive
        // non-null strings.
        val printerName = data["printer_name"].toString()
        val printerId = data["printer_id"].toString()
        val eventCode = data["event_code"].toString()
        val eventParam = data["event_param"].toString()
        val imageUUID = data["image_uuid"].toString()

        Log.i(LOG_TAG, "handleAlertMessage: printerId=$printerId, printerName=$printerName, eventCode=$eventCode, eventParam=$eventParam, imageUUID=$imageUUID")

        // Unknown event codes still get a title: the fallback string, formatted with the printer
        // name.
        val title = when (eventCode) {
            "test-message" -> context.getString(R.string.push_alert_title_event_test, printerName)
            "tool0-cold" -> context.getString(R.string.push_alert_title_event_tool_cool, printerName)
            "tool0-warm" -> context.getString(R.string.push_alert_title_event_tool_warm, printerName)
            "print-progress" -> context.getString(R.string.push_alert_title_event_print_progress, printerName)
            "paused-for-user" -> context.getString(R.string.push_alert_title_event_paused, printerName)
            "layer-changed" -> context.getString(R.string.push_alert_title_event_layer, printerName)
            "print-complete" -> context.getString(R.string.push_alert_title_event_print_complete, printerName)
            "palette2-error-while-printing" -> context.getString(R.string.push_alert_title_event_palette, printerName)
            "printer-error" -> context.getString(R.string.push_alert_title_event_printer_error, printerName)
            "mmu-event" -> context.getString(R.string.push_alert_title_event_mmu, printerName)
            "printer-state" -> context.getString(R.string.push_alert_title_event_printer_state, printerName)
            "gcode-command" -> context.getString(R.string.push_alert_title_event_gcode_command, printerName)
            "thermal-runaway" -> context.getString(R.string.push_alert_title_event_thermal_runaway, printerName)
            "bed-cool" -> context.getString(R.string.push_alert_title_event_bed_cool, printerName)
            "bed-warn" -> context.getString(R.string.push_alert_title_event_bed_warm, printerName)
            "soc-temp-exceeded" -> context.getString(R.string.push_alert_title_event_soc_temp_exceeded, printerName)
            else -> context.getString(R.string.push_alert_title_not_supported, printerName)
        }

        // Most branches wrap a single formatted string. "print-progress" instead lets the parser
        // turn eventParam into several detail lines. For an unknown code, the fallback text shows
        // both the raw event code and its parameter.
        val messageLines = when (eventCode) {
            "test-message" -> context.getString(R.string.push_alert_event_test).inStringList()
            "tool0-cold" -> context.getString(R.string.push_alert_event_tool_cool, eventParam).inStringList()
            "tool0-warm" -> context.getString(R.string.push_alert_event_tool_warm, eventParam).inStringList()
            "print-progress" -> eventParam.toPrintProgressDetails(context, moshi)
            "paused-for-user" -> context.getString(R.string.push_alert_event_paused).inStringList()
            "layer-changed" -> context.getString(R.string.push_alert_event_layer, eventParam).inStringList()
            "print-complete" -> context.getString(R.string.push_alert_event_print_complete).inStringList()
            "palette2-error-while-printing" -> context.getString(R.string.push_alert_event_palette, eventParam).inStringList()
            "printer-error" -> context.getString(R.string.push_alert_event_printer_error).inStringList()
            "mmu-event" -> context.getString(R.string.push_alert_event_mmu).inStringList()
            "printer-state" -> context.getString(R.string.push_alert_event_printer_state, eventParam).inStringList()
            "gcode-command" -> context.getString(R.string.push_alert_event_gcode_command, eventParam).inStringList()
            "thermal-runaway" -> context.getString(R.string.push_alert_event_thermal_runaway).inStringList()
            "bed-cool" -> context.getString(R.string.push_alert_event_bed_cool, eventParam).inStringList()
            "bed-warn" -> context.getString(R.string.push_alert_event_bed_warm, eventParam).inStringList()
            "soc-temp-exceeded" -> context.getString(R.string.push_alert_event_soc_temp_exceeded).inStringList()
            else -> context.getString(R.string.push_alert_not_supported_value, eventCode, eventParam).inStringList()
        }

        // Only "print-progress" carries a progress value. It is parsed from the same eventParam
        // that also fed the detail lines.
        val progressValue = when (eventCode) {
            "print-progress" -> eventParam.toPrintProgress(moshi)
            else -> null
        }

        // Events that share an id replace each other in the shade. For example, a "print-complete"
        // alert reuses the print-progress id and replaces the running progress notification.
        // "test-message" and unknown codes fall to NOTIFICATION_ID_OTHER.
        val notificationId = when (eventCode) {
            "print-progress", "print-complete" -> NOTIFICATION_ID_PRINTING
            "tool0-cold", "tool0-warm", "bed-cool", "bed-warn", "soc-temp-exceeded" -> NOTIFICATION_ID_TEMPERATURE
            "paused-for-user" -> NOTIFICATION_ID_PAUSED
            "layer-changed" -> NOTIFICATION_ID_LAYER_CHANGED
            "palette2-error-while-printing" -> NOTIFICATION_ID_PALETTE
            "printer-error", "printer-state" -> NOTIFICATION_ID_STATE
            "mmu-event" -> NOTIFICATION_ID_MMU
            "gcode-command" -> NOTIFICATION_ID_GCODE_COMMAND
            "thermal-runaway" -> NOTIFICATION_ID_EMERGENCY
            else -> NOTIFICATION_ID_OTHER
        }

        // Success and error events get their own accent colors. Every other code, including
        // unknown ones, uses the default color.
        val color = when (eventCode) {
            "paused-for-user", "print-complete", "gcode-command", "test-message" -> R.color.notif_printoid_plugin_success
            "palette2-error-while-printing", "printer-error", "thermal-runaway", "soc-temp-exceeded" -> R.color.notif_printoid_plugin_error
            else -> R.color.notif_printoid_plugin_default
        }

        // These ids must match channels registered elsewhere for the notification to be shown on
        // devices with channels. "test-message" and unknown codes go to the general
        // "push-notifs-channel".
        val channelId = when (eventCode) {
            "tool0-cold", "tool0-warm", "bed-cool", "bed-warn", "soc-temp-exceeded" -> "push-temperatures-channel"
            "print-progress" -> "push-print-job-channel"
            "paused-for-user" -> "push-user-pause-channel"
            "layer-changed" -> "push-layer-changed-channel"
            "print-complete" -> "push-print-completed-channel"
            "palette2-error-while-printing" -> "push-palette-2-channel"
            "printer-error", "printer-state" -> "push-printer-state-channel"
            "mmu-event" -> "push-mmu-events-channel"
            "gcode-command" -> "push-gcode-commands-channel"
            "thermal-runaway" -> "push-emergency-channel"
            else -> "push-notifs-channel"
        }

        // A big picture is decoded only for the test and print-complete events. Every other code
        // leaves it null, which selects the text styles below.
        val bigPicture = when (eventCode) {
            "test-message" -> BitmapFactory.decodeResource(context.resources, R.drawable.im_test_notification)
            "print-complete" -> BitmapFactory.decodeResource(context.resources, R.drawable.im_print_completed)
            else -> null
        }

        // If the lines are empty, nothing is posted at all. The title, id, color and other values
        // computed above are then discarded.
        if (messageLines.isNotEmpty()) {
            val printoidIntent = IntentProvider.getHomeActivityIntent(context, printerId, null)
            val printoidPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Using printerId.hashCode() as the request code gives each printer its own
                // PendingIntent. With FLAG_UPDATE_CURRENT, a later alert for the same printer
                // refreshes that intent's extras instead of creating a new one. FLAG_IMMUTABLE
                // only exists from API 23, hence the version check.
                PendingIntent.getActivity(context, printerId.hashCode(), printoidIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                // Below API 23 no flags are passed, so an existing PendingIntent with the same
                // request code and matching intent keeps its old extras.
                PendingIntent.getActivity(context, printerId.hashCode(), printoidIntent, 0)
            }

            NotificationCompat.Builder(context, channelId).apply {
                setContentTitle(title)
                setOngoing(false)
                setAutoCancel(true)
                setContentIntent(printoidPendingIntent)
                setChannelId(channelId)
                setColor(ContextCompat.getColor(context, color))
                setColorized(true)
                setSmallIcon(R.drawable.ic_launcher_notif)

                // With a picture, only the first line is shown as content text and BigPictureStyle
                // shows the image. Any further lines are not displayed.
                bigPicture?.let { safeBitmap ->
                    setContentText(messageLines[0])
                    setStyle(NotificationCompat.BigPictureStyle().bigPicture(safeBitmap))
                } ?: run {
                    // Without a picture, a single line becomes the content text. Two or more lines
                    // go into an InboxStyle, one row per line, and no content text is set.
                    if (messageLines.size == 1) {
                        setContentText(messageLines[0])
                    } else {
                        val style = NotificationCompat.InboxStyle()
                        messageLines.forEach { eachMessage ->
                            style.addLine(eachMessage)
                        }
                        setStyle(style)
                    }
                }

                // This is a determinate bar out of 100. A parsed value of 42, for example, shows a
                // bar 42% full, so the value is expected to lie between 0 and 100.
                progressValue?.let { safeProgress ->
                    setProgress(100, safeProgress, false)
                }

                // The printer's profile thumbnail is preferred. If there is no profile or no
                // thumbnail, the round launcher icon is used.
                val icon = OctoPrintProfile.getProfileFor(printerId)?.imageThumbnail
                    ?: BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_icon_round)

                setLargeIcon(icon)

                // The cached plugin setting is compared with the file-name constants. A null chain
                // or an unmatched name yields null, and then no custom sound is set.
                val soundResId = when (Printoid.getCache().octoprintSettings.plugins?.printoid?.soundOption) {
                    SOUND_OPTION_1 -> R.raw.sound1
                    SOUND_OPTION_2 -> R.raw.sound2
                    SOUND_OPTION_3 -> R.raw.sound3
                    SOUND_OPTION_4 -> R.raw.sound4
                    else -> null
                }

                soundResId?.let { safeSoundResId ->
                    setSound(
                            Uri.parse("android.resource://${context.packageName}/$safeSoundResId"),
                            AudioManager.STREAM_NOTIFICATION
                    )
                }

                // The action button fires the same PendingIntent as tapping the notification body.
                addAction(R.drawable.ic_launcher_notif, context.getString(R.string.start_printoid), printoidPendingIntent)
            }.let { safeBuilder ->
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

                // send notification
                notificationManager?.notify(notificationId, safeBuilder.build())
            }
        }
    }

    /**
     * Reads the optional payload fields and hands them to the private handle on a new PushHandler,
     * which runs the init step again before posting.
     */
    fun handleNotification(title: String,
                           shortMessage: String,
                           data: Map<String, String> = emptyMap()) {

        Log.i(LOG_TAG, "handle.data: $data")

        val message = data["message"]
        val link = data["moreInfoUrl"]
        val image = data["imageUrl"]
        // Only the exact, case-sensitive text "true" turns a flag on. A missing key or any other
        // value leaves it false.
        val startApp = TextUtils.equals("true", data["showStartApp"])
        val cancel = TextUtils.equals("true", data["showCancel"])
        val ok = TextUtils.equals("true", data["showOk"])

        Log.i(LOG_TAG, "handle: title=$title, shortMessage=$shortMessage, message=$message, link=$link, image=$image, startApp=$startApp, cancel=$cancel, ok=$ok")

        PushHandler(context).handle(title, shortMessage, message, link, image, startApp, cancel, ok)
    }

    // =============================================================================================
    // PRIVATE METHODS
    // =============================================================================================

    private fun handle(title: String,
                       shortMessage: String,
                       message: String?,
                       link: String?,
                       image: String?,
                       startApp: Boolean,
                       cancel: Boolean,
                       ok: Boolean) {

        // A non-empty message routes the tap to the communication screen, together with its image,
        // link and button flags. A null or empty message routes the tap to the home screen.
        val destinationPendingIntent: PendingIntent = if (!TextUtils.isEmpty(message)) {
            Log.i(LOG_TAG, "has an extra message to display to the user")
            val communicationIntent = IntentProvider.getCommunicationActivityIntent(
                context, message, image, link, startApp, cancel, ok, AppPage.NONE
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Every message shares request code 0. With FLAG_UPDATE_CURRENT, each new message
                // overwrites the extras of the previous pending intent, so an older notification
                // still on screen opens the newest message.
                PendingIntent.getActivity(context, 0, communicationIntent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
            } else {
                PendingIntent.getActivity(context, 0, communicationIntent, 0)
            }
        } else {
            val printoidIntent = IntentProvider.getHomeActivityIntent(context)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // No update flag is passed here, so an existing matching PendingIntent is reused
                // unchanged.
                PendingIntent.getActivity(context, 0, printoidIntent, PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(context, 0, printoidIntent, 0)
            }
        }

        // Unlike alerts, messages use a fixed channel, no color, no style and no sound.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID_MESSAGES).apply {
            setContentTitle(title)
            setContentText(shortMessage)
            setOngoing(false)
            setAutoCancel(true)
            setContentIntent(destinationPendingIntent)
            setSmallIcon(R.drawable.ic_launcher_notif)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher_icon_round))
        }

        // As with alerts, a null manager means nothing is posted.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        // send notification
        notificationManager?.notify(NOTIFICATION_ID_MESSAGES, builder.build())
    }

    // =============================================================================================
    // COMPANION
    // =============================================================================================

    companion object {

        // ==========================================================================
        // CONSTANTS
        // ==========================================================================
        private const val LOG_TAG = "PushHandler"

        /**
         * Each id from 3001 to 3011 is distinct. An id is shared only where handleAlertMessage
         * maps several events onto it, and posting again under the same id replaces the visible
         * notification.
         */
        private const val NOTIFICATION_ID_MESSAGES = 3001
        private const val NOTIFICATION_ID_OTHER = 3002
        private const val NOTIFICATION_ID_TEMPERATURE = 3005
        private const val NOTIFICATION_ID_PRINTING = 3004
        private const val NOTIFICATION_ID_STATE = 3003
        private const val NOTIFICATION_ID_PAUSED = 3007
        private const val NOTIFICATION_ID_LAYER_CHANGED = 3009
        private const val NOTIFICATION_ID_PALETTE = 3008
        private const val NOTIFICATION_ID_MMU = 3006
        private const val NOTIFICATION_ID_EMERGENCY = 3010
        private const val NOTIFICATION_ID_GCODE_COMMAND = 3011

        /**
         * These values are compared by exact string equality with the plugin's soundOption
         * setting, so each must match the setting's text exactly.
         */
        private const val SOUND_OPTION_1 = "sound-1.mp3"
        private const val SOUND_OPTION_2 = "sound-2.mp3"
        private const val SOUND_OPTION_3 = "sound-3.mp3"
        private const val SOUND_OPTION_4 = "sound-4.mp3"

        /**
         * This is the only channel that the private handle uses, for every message notification.
         */
        private const val CHANNEL_ID_MESSAGES = "push-dev-messages-channel"

    }
}
