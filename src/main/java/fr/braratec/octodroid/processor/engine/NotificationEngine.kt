package fr.braratec.octodroid.processor.engine

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.octoprint.model.connection.Current
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.processor.receiver.PullProcessorRefreshReceiver
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.NotificationTool

/**
 * Engine used by [PullProcessor] to raise the notifications of the pulled printer state: the
 * background process, the current job (progress, paused) and the end of the job.
 * Nothing is posted while the notifications are disabled in the app settings.
 */
class NotificationEngine(context: Context) : AbstractEngine(context) {

    private val notificationManager: NotificationManager?
        get() = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

    /**
     * A job has started: the ongoing notification says the printer is followed in the background.
     */
    fun notifyBackgroundProcess() {
        val context = context ?: return
        if (!AppConfig.isEnableNotifs()) return

        val builder = NotificationCompat.Builder(context, NotificationTool.BACKGROUND_PROCESS_CHANNEL)
            .setContentTitle(context.getString(R.string.notif_foreground_service_title))
            .setContentText(context.getString(R.string.notif_foreground_service_msg))
            .setSmallIcon(R.drawable.ic_launcher_notif)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setContentIntent(homePendingIntent(context))
            .addAction(R.drawable.ic_launcher_notif, context.getString(R.string.refresh), refreshPendingIntent(context))

        notificationManager?.notify(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID, builder.build())
    }

    /**
     * The job goes on: the ongoing notification shows its file and progress (the time progress
     * computed by [PullProcessorEngine], in per mille), or that it is paused.
     */
    fun notifyCurrentJob(paused: Boolean) {
        val context = context ?: return
        if (!AppConfig.isEnableNotifs()) return

        val progress = PullProcessor.getPullEngine().timeProgress
        val percent = (progress / 10).toInt().coerceIn(0, 100)
        val fileName = Printoid.getCache().job.job.file.name

        val text = if (paused) {
            context.getString(R.string.notif_paused_percent, percent)
        } else {
            context.getString(R.string.notif_printing_percent, percent)
        }

        val builder = NotificationCompat.Builder(context, NotificationTool.CURRENT_JOB_CHANNEL)
            .setContentTitle(fileName ?: context.getString(if (paused) R.string.notif_print_paused else R.string.notif_printing))
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_launcher_notif)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(1000, progress.toInt().coerceIn(0, 1000), false)
            .setContentIntent(homePendingIntent(context))
            .addAction(R.drawable.ic_launcher_notif, context.getString(R.string.refresh), refreshPendingIntent(context))

        notificationManager?.notify(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID, builder.build())
    }

    /**
     * The printer no longer prints: the ongoing notification goes, and an alert tells the end of
     * the job: completed when the file was printed whole, else the printer state it ended in.
     */
    fun notifyJobEnded() {
        val context = context ?: return
        val manager = notificationManager
        manager?.cancel(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID)
        if (!AppConfig.isEnableNotifs()) return

        val completion = Printoid.getCache().job.progress.completion ?: 0.0
        val state = Printoid.getCache().connection.current.state
        val completed = completion >= 100.0
        Log.i(TAG, "notifyJobEnded.completed: $completed, state: $state")

        val title = if (completed) {
            context.getString(R.string.notif_print_completed)
        } else {
            Current.getPrinterStateLabel(context, state)
        }

        val builder = NotificationCompat.Builder(context, NotificationTool.JOB_ENDED_CHANNEL)
            .setContentTitle(title)
            .setContentText(Printoid.getCache().job.job.file.name)
            .setSmallIcon(R.drawable.ic_launcher_notif)
            .setColor(ContextCompat.getColor(context,
                if (completed) R.color.notif_printoid_plugin_success else R.color.notif_printoid_plugin_error))
            .setAutoCancel(true)
            .setContentIntent(homePendingIntent(context))

        manager?.notify(NotificationTool.ALERTS_NOTIF_ID, builder.build())
    }

    /**
     * Removes the ongoing notification (the processor stops, no more updates would come).
     */
    fun cancelAll() {
        notificationManager?.cancel(NotificationTool.BACKGROUND_PROCESS_NOTIF_ID)
    }

    /**
     * The ongoing notifications' refresh action: [PullProcessorRefreshReceiver] fetches everything again.
     */
    private fun refreshPendingIntent(context: Context): PendingIntent =
        PendingIntent.getBroadcast(context, PullProcessorRefreshReceiver.REFRESH_PROCESSOR_REQUEST_CODE,
            Intent(context, PullProcessorRefreshReceiver::class.java), PendingIntent.FLAG_IMMUTABLE)

    private fun homePendingIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 0, IntentProvider.getHomeActivityIntent(context), PendingIntent.FLAG_IMMUTABLE)

    companion object {
        private const val TAG = "NotificationEngine"
    }
}
