package unnamed

import androidx.room.QueryInterceptorStatement
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.timepicker.MaterialTimePicker
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.onboarding.OnboardingFragment06OctoEverywhere

// One runnable shared by several callers; [kind] selects which action runs on [target].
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
            1 -> {
                target as QueryInterceptorStatement
                target.d.onQuery(target.b, target.e)
            }
            2 -> {
                MaterialTimePicker.a(target as MaterialTimePicker)
            }
            3 -> {
                target as HomeMenuHelper
                target.activity.actions.onActionStreaming()
            }
            4 -> {
                target as OnboardingFragment06OctoEverywhere
                // Marked validated first so onNextPressed sees the step as done.
                target.onboardingActivity.setStepValidated(true)
                target.onboardingActivity.onNextPressed()
            }
            else -> {
                target as LottieAnimationView
                target.playAnimation()
            }
        }
    }
}
