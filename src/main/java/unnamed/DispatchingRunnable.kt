package unnamed

import android.view.View
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.video.player.CameraHandler

/**
 * kind picks the action and the type target must have. A mismatched target throws
 * ClassCastException, and any kind above 4 expects a CameraHandler.StreamReader. The kind 0 to 3
 * arms (room's QueryInterceptorDatabase, material's back orchestrator and SearchView, Firestore's
 * TransactionRunner) were library internals and are taken out.
 */
class DispatchingRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val h = target as HomeMenuHelper
                h.activity.actions.onActionFiles()
            }
            else -> (target as CameraHandler.StreamReader).cameraHandler.loadingView!!.visibility = View.GONE
        }
    }
}
