package unnamed

import com.airbnb.lottie.LottieAnimationView
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.onboarding.OnboardingFragment06OctoEverywhere

// One runnable shared by several callers; [kind] selects which action runs on [target]. The kind 1
// and 2 arms (room's QueryInterceptorStatement, MaterialTimePicker internals) are taken out; kind 4
// moves on directly, as that page's goToNext always allows it.
class DeferredAction(private val target: Any, private val kind: Int) : Runnable {

    /**
     * Each branch casts target to its expected type, so a kind paired with the wrong target throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val needHeaderActionListener = target as () -> Any?
                needHeaderActionListener()
            }
            3 -> {
                target as HomeMenuHelper
                target.activity.actions.onActionStreaming()
            }
            4 -> {
                target as OnboardingFragment06OctoEverywhere
                target.onboardingActivity.onNextPressed()
            }
            else -> {
                target as LottieAnimationView
                target.playAnimation()
            }
        }
    }
}
