package unnamed

import android.content.Context
import android.view.View
import androidx.room.QueryInterceptorStatement
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
import com.google.android.material.search.SearchView
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.overlay.OverlayService
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment
import fr.braratec.octodroid.video.webview.StreamingWebView
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs the deferred action picked by taskId. target must have the type that the branch casts it
 * to, or the cast throws ClassCastException.
 */
class DelayedShowTask(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                val context = target as Context
                // Single-thread executor that lets its thread die once idle.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                    .execute(ContextRunnable(context, 0))
            }

            1 -> {
                val statement = target as QueryInterceptorStatement
                val requestQuery: String = statement.b
                val requestBindArgs: ArrayList<Any?> = statement.e
                // The query and bind arguments are read when the task runs, not when it is posted.
                statement.d.onQuery(requestQuery, requestBindArgs)
            }

            2 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            3 -> (target as View).removeSystemUiVisibility()
            4 -> SearchView.h(target as SearchView)
            5 -> IntentProvider.sendRestartIntent(target as AccountActivity)
            6 -> {
                val fragment: FragmentFiles = target as FragmentFiles
                VirtualKeyboardTool.startKeyboard(
                    fragment.homeActivity,
                    fragment.searchField
                )
            }

            7 -> {
                val menuHelper = target as HomeMenuHelper

                val commandsDialog = SystemCommandDialogFragment()
                commandsDialog.show(
                    menuHelper.activity.supportFragmentManager,
                    "system-commands-dialog"
                )
            }

            8 -> (target as OverlayService).setOverlayVisible(true)
            9 -> {
                val link = target as WebsiteLink
                link.launcher.start(link.website)
            }
            else -> {
                val streamingWebView = target as StreamingWebView
                // The current URL is reloaded only while the view is not adjusted. The listener is
                // told only in that case, and only if one is set.
                if (!streamingWebView.isAdjusted) {
                    streamingWebView.loadUrl(streamingWebView.url)

                    streamingWebView.streamingListener?.onStreamingReady()
                }
            }
        }
    }
}
