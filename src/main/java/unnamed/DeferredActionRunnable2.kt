package unnamed

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import fr.braratec.octodroid.fragment.AbstractFragmentFile
import fr.braratec.octodroid.fragment.FragmentCultsEngine
import fr.braratec.octodroid.fragment.FragmentScreenLocker
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.ui.view.animated.bang.SmallBang
import fr.braratec.octodroid.video.player.CameraHandler

/**
 * Shared runnable for many deferred actions; mode selects the action and target must be the type
 * that branch casts to, or it throws ClassCastException. Modes 0 to 4 were library runnables
 * (constraintlayout, material, Firebase internals), which the served libraries run themselves.
 */
class DeferredActionRunnable2(private val target : Any, private val mode : Int) : Runnable {

    override fun run() {
        when (this.mode) {
            5 -> {
                // The full-screen switch is skipped when the fragment reports it is not available.
                if ((this.target as AbstractFragmentFile).isAvailable) {
                    target.homeActivity.fragments.switchFilesFullScreen(false, true, false)
                }
            }
            // Hides the loading view and error panel, shows the content and
            // re-enables settings.
            6 -> {
                (this.target as FragmentCultsEngine).loadingView.visibility = View.GONE
                target.loadingView.stopAnimation()
                target.contentView.visibility = View.VISIBLE
                target.swipeRefresh.visibility = View.VISIBLE
                target.errorContainer.visibility = View.GONE
                target.settingsButton.isEnabled = true
            }
            7 -> {
                // attach2Window may return null, in which case no animation plays.
                val magic = SmallBang.attach2Window((this.target as FragmentScreenLocker).activity)
                if (magic != null) {
                    magic.bang(target.unlockIcon, target)
                }
            }
            8 -> {
                val homeActionHelper = this.target as HomeActionHelper
                // The engine is closed before its fragment is dismissed, then the app icon state
                // is refreshed.
                homeActionHelper.activity.fragments.cultsEngine.onClose()
                homeActionHelper.activity.fragments.removeFragment(FragmentCultsEngine::class.java)
                homeActionHelper.activity.switchAppIconState()
            }
            9 -> {
                (this.target as HomeMenuHelper).activity.actions.onActionPrinterTools()
            }
            10 -> {
                (this.target as LottieAnimationView).playAnimation()
            }
            else -> {
                (this.target as CameraHandler.StreamReader).cameraHandler.view.stopPlayback()
                target.cameraHandler.view.visibility = View.GONE
            }
        }
    }
}
