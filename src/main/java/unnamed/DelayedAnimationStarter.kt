package unnamed

import android.view.View
import androidx.room.QueryInterceptorDatabase
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.firestore.core.FirestoreClient
import com.google.firebase.firestore.util.AsyncQueue.DelayedTask
import fr.braratec.octodroid.fragment.AbstractFragmentFile
import fr.braratec.octodroid.fragment.FragmentCommands
import fr.braratec.octodroid.fragment.FragmentScreenLocker
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.video.player.CameraHandler

/**
 * Runs one deferred action chosen by kind. target must be the type that branch casts to, or run
 * throws ClassCastException. Any kind outside 0 to 8 treats target as a
 * CameraHandler.StreamReader.
 */
class DelayedAnimationStarter(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val controller = target as ToggleTarget
            controller.toggle()
        }

            1 -> {
                val queryInterceptorDatabase = target as QueryInterceptorDatabase
            // Reports "END TRANSACTION" to the query callback with an empty bind-argument list.
            queryInterceptorDatabase.queryCallback.onQuery("END TRANSACTION", emptyList<Any?>())
        }

            2 -> {
                val firestore = target as FirestoreClient
            FirestoreClient.k(firestore)
        }

            3 -> {
                val task = target as DelayedTask
            DelayedTask.a(task)
        }

            4 -> {
                val fragment = target as AbstractFragmentFile
            // The tab switch is skipped when the fragment is unavailable, and homeActivity is read
            // with !! only after this check.
            if (fragment.isAvailable) {
                    fragment.homeActivity!!.dashboard.selectMonitorTab()
                }
        }

            5 -> {
                (target as FragmentCommands).directCommandEdit!!.setText("")
        }

            6 -> {
                val locker = target as FragmentScreenLocker
            locker.fadeOutLockedContainer()
        }

            7 -> {
                val helper = target as HomeMenuHelper
            helper.activity.actions.onActionPrintoidDebugBridge()
        }

            8 -> {
                (target as LottieAnimationView).playAnimation()
        }

            else -> {
                (target as CameraHandler.StreamReader).cameraHandler.unavailableView!!.visibility = View.VISIBLE
        }
        }
    }

}
