package unnamed

import android.view.KeyEvent
import android.widget.TextView
import fr.braratec.octodroid.onboarding.OnboardingFragment03LocalIp

class OnboardingEditorActionListener3(private val fragment: OnboardingFragment03LocalIp) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        // 5 is EditorInfo.IME_ACTION_NEXT; other actions are ignored.
        if (i != 5) return false
        fragment.onboardingActivity.onNextPressed()
        // Returns false even after handling, so the default editor action still runs.
        return false
    }
}
