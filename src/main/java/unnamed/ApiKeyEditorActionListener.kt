package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import fr.braratec.octodroid.onboarding.OnboardingFragment04ApiKey

// Moves on to the next onboarding step when the keyboard's "next" action is triggered
class ApiKeyEditorActionListener constructor(private val fragment: OnboardingFragment04ApiKey) : TextView.OnEditorActionListener {
    /**
     * Every other action is ignored.
     */
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            (fragment).onboardingActivity.onNextPressed()
        }
        // Always false, so the action is never consumed and the keyboard's default handling still
        // runs.
        return false
    }

}
