package unnamed

import androidx.appcompat.widget.Toolbar
import fr.braratec.octodroid.fragment.FragmentCultsEngine
import fr.braratec.octodroid.fragment.FragmentDebugBridge
import fr.braratec.octodroid.fragment.FragmentTimelapse
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.processor.engine.WebSocketEngine
import fr.braratec.octodroid.video.player.CameraHandler
import android.view.View

/**
 * Runs one of several fixed actions chosen by taskId. The target must be the type that id expects,
 * or the cast throws ClassCastException. Ids 1 and 7 were room's and gRPC's own runnables, which
 * the served libraries run themselves; every id from 6 on is treated as a CameraHandler.
 */
class BackNavigationRunnable(
    private val target: Any,
    private val taskId: Int)
    : Runnable
{
    override fun run()
    {
        when (taskId)
        {
            0 -> ((target as Toolbar).collapseActionView())

            2 -> ((target as FragmentCultsEngine).creationServer.getLatestCreations((target as FragmentCultsEngine).currentPage))
            3 ->
            {
                val engine = target as FragmentTimelapse
                engine.saveConfigButton.isEnabled = false
            }

            4 -> (HomeActionNavigator.openFragment((target as HomeActionHelper), FragmentDebugBridge::class.java))
            5 -> ((target as WebSocketEngine).pullEngine.getFiles(true))
            // 6
            else ->
            {
                val engine = target as CameraHandler

                // Nothing happens when loadingView is null.
                engine.loadingView?.visibility = View.GONE
            }

        }
    }
}
