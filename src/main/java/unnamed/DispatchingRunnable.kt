package unnamed

import android.view.View
import androidx.room.QueryInterceptorDatabase
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchView
import com.google.firebase.firestore.core.TransactionRunner
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.video.player.CameraHandler

/**
 * kind picks the action and the type target must have. A mismatched target throws
 * ClassCastException, and any kind above 4 expects a CameraHandler.StreamReader.
 */
class DispatchingRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            // Reports the transaction start to the query callback with no bind arguments.
            0 -> (target as QueryInterceptorDatabase).queryCallback.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
            1 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            2 -> (target as SearchView).show()
            3 -> TransactionRunner.c(target as TransactionRunner)
            4 -> {
                val h = target as HomeMenuHelper
                h.activity.actions.onActionFiles()
            }
            else -> (target as CameraHandler.StreamReader).cameraHandler.loadingView.visibility = View.GONE
        }
    }
}
