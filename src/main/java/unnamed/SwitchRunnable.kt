package unnamed

import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.room.QueryInterceptorDatabase
import com.journeyapps.barcodescanner.CaptureManager
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.tile.SnapshotTileService
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView

/**
 * Runs one of several deferred actions chosen by type; the target must match the class that type
 * casts to.
 */
class SwitchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                with(target as ContentLoadingProgressBar) {
                    // Clears the pending-hide flag before checking whether a dismiss was
                    // requested.
                    c = false
                    // When a dismiss was already requested, the bar stays hidden and the start
                    // time stays unrecorded.
                    if (!d) {
                        // Records when the bar became visible.
                        a = System.currentTimeMillis()
                        visibility = View.VISIBLE
                    }
                }
            }
            1 -> {
                (target as FontRequestEmojiCompatConfig.a).b()
            }
            2 -> {
                with(target as QueryInterceptorDatabase) {
                    // Reports the transaction start to the query callback with no bind arguments.
                    c.onQuery("BEGIN DEFERRED TRANSACTION", emptyList())
                }
            }
            3 -> {
                with(target as CaptureManager) {
                    Log.d("CaptureManager", "Finishing due to inactivity")
                    a.finish()
                }
            }
            4 -> {
                (target as FragmentFiles).let {
                    // Refreshing is only cleared when it is active, so an idle layout is left
                    // untouched.
                    if (it.swipeRefreshLayout.isRefreshing) {
                        it.swipeRefreshLayout.isRefreshing = false
                    }
                }
            }
            5 -> {
                (target as View).visibility = View.GONE
            }
            6 -> {
                HomeActionNavigator.openFragment(
                    target as HomeActionHelper,
                    FragmentOctoPrintProfiles::class.java
                )
            }
            7 -> {
                with(target as HomeMenuHelper) {
                    activity.actions.onActionAppSettings()
                }
            }
            8 -> {
                (target as PullProcessor).pull()
            }
            9 -> {
                (target as SnapshotTileService).let {
                    Toast.makeText(
                        it,
                        it.getString(R.string.alert_snapshot_error_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                (target as BorderImageView).let {
                    // Restores the default color; the false argument is passed through to
                    // applyColor.
                    it.applyColor(it.defaultColor, false)
                }
            }
        }
    }
}
