/*
 * Runs one deferred UI action, chosen by an integer, on an object passed in untyped, so one
 * Runnable class can be posted for many screens. Each branch casts target and calls into it. Any
 * id not matched by 3 or 5 to 9, including 0 to 2 and 4, falls to the streaming web view branch.
 */
package unnamed

import android.view.View
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.overlay.OverlayService
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.dialog.fragment.SystemCommandDialogFragment
import fr.braratec.octodroid.video.webview.StreamingWebView
import java.util.ArrayList

/**
 * Runs the deferred action picked by taskId. target must have the type that the branch casts it
 * to, or the cast throws ClassCastException. Tasks 0 to 2 and 4 were profileinstaller's, room's,
 * work's and material's own runnables, which the served libraries run themselves.
 */
class DelayedShowTask(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            // Setting the visibility to this flag clears every other system UI flag at once, which
            // brings back a hidden status or navigation bar.
            3 -> (target as View).systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            5 -> IntentProvider.sendRestartIntent(target as AccountActivity)
            6 -> {
                val fragment: FragmentFiles = target as FragmentFiles
                VirtualKeyboardTool.startKeyboard(
                    fragment.homeActivity,
                    fragment.searchInput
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
                val activity = target as AbstractShortcutWebsiteActivity
                activity.webBrowser.start(activity.website)
            }
            else -> {
                val streamingWebView = target as StreamingWebView
                // The reload runs only while adjusted is false; once it is set, running this task
                // again does nothing.
                if (!streamingWebView.adjusted) {
                    streamingWebView.loadUrl(streamingWebView.url)

                    // The listener is optional; with none set, the page still reloads without a
                    // callback.
                    streamingWebView.streamingListener?.onStreamingReady()
                }
            }
        }
    }
}
