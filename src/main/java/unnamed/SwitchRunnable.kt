/*
 * Each type runs one short action on its target: ending a pull-to-refresh, hiding a view, opening
 * the profiles fragment, opening app settings, pulling, toasting a snapshot error, or restoring a
 * border color.
 */
package unnamed

import android.view.View
import android.widget.Toast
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
 * casts to. Types 0 to 3 were core's, emoji2's, room's and the barcode scanner's own runnables,
 * which the served libraries run themselves.
 */
class SwitchRunnable(val target: Any, val type: Int) : Runnable {

    override fun run() {
        when (type) {
            4 -> {
                (target as FragmentFiles).let {
                    // The refreshing flag is cleared only when it is set, so an idle swipe layout
                    // is not touched.
                    if (it.swipeRefresh.isRefreshing) {
                        it.swipeRefresh.isRefreshing = false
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
                    // Settings open through the helper's activity and its actions object.
                    activity.actions.onActionAppSettings()
                }
            }
            8 -> {
                (target as PullProcessor).pull()
            }
            9 -> {
                (target as SnapshotTileService).let {
                    // The tile service itself serves as the Toast context, and the message comes
                    // from its string resources.
                    Toast.makeText(
                        it,
                        it.getString(R.string.alert_snapshot_error_msg),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            else -> {
                (target as BorderImageView).let {
                    // Every unmatched type, including 0 to 3, ends here and needs a
                    // BorderImageView target; the color goes back to its defaultColor.
                    it.applyColor(it.defaultColor, false)
                }
            }
        }
    }
}
