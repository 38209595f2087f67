/*
 * Handles keyboard editor actions for two screens chosen by mode: mode 0 sends the contact message
 * on Send, and any other mode advances onboarding on Next.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import fr.braratec.octodroid.activity.ContactActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment08SSH

class EditorActionListener(
    private val target: Any,
    private val mode: Int)
    : TextView.OnEditorActionListener
{
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean
    {
        when (mode)
        {
            // Only a Send in mode 0 returns true; the Next action is handled but still reported as
            // unconsumed.
            0 -> { if (actionId == EditorInfo.IME_ACTION_SEND) { ((target as ContactActivity).sendMessage()); return true } ; return false }
            else -> if (actionId == EditorInfo.IME_ACTION_NEXT) { ((target as OnboardingFragment08SSH).onboardingActivity.onNextPressed()); }
        }

        return false
    }
}
