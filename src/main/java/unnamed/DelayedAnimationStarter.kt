package unnamed

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import fr.braratec.octodroid.fragment.AbstractFragmentFile
import fr.braratec.octodroid.fragment.FragmentCommands
import fr.braratec.octodroid.fragment.FragmentScreenLocker
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.video.player.CameraHandler

/**
 * Runs one deferred action chosen by kind. Kinds 0 to 3 were library runnables (room, Firebase
 * internals), which the served libraries run themselves. target must be the type that branch casts to, or run
 * throws ClassCastException. Any kind outside 0 to 8 treats target as a
 * CameraHandler.StreamReader.
 */
class DelayedAnimationStarter(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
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
