/*
 * Moves the onboarding flow forward when the keyboard's next action is pressed on the local IP
 * fragment's field.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import fr.braratec.octodroid.onboarding.OnboardingFragment03LocalIp

class LocalIpEditorActionListener(private val fragment: OnboardingFragment03LocalIp) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Actions other than "next" are ignored.
        if (actionId != EditorInfo.IME_ACTION_NEXT) return false
        fragment.onboardingActivity.onNextPressed()
        // Returning false even after handling leaves the event unconsumed, so the text view may
        // still apply its own default action.
        return false
    }
}
