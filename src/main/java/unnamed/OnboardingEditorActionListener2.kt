/*
 * Reacts to the keyboard Next action in one of two onboarding fragments, chosen by the integer
 * action. On Next it asks the owning onboarding activity to advance. It always returns false,
 * leaving the event unconsumed.
 */
package unnamed

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import fr.braratec.octodroid.onboarding.AbstractOnboardingFragment
import fr.braratec.octodroid.onboarding.OnboardingFragment02ProfileName
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicIp

class OnboardingEditorActionListener2(
    val fragment: AbstractOnboardingFragment,
    val action: Int,
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?,
    ): Boolean {

        // Action 0 expects the profile name fragment. Any other value casts to the public IP
        // fragment.
        when (action) {

            0    -> {
                (fragment as OnboardingFragment02ProfileName).let {

                    /* Check */

                    if (actionId == EditorInfo.IME_ACTION_NEXT) {

                        it.onboardingActivity.onNextPressed()

                        // Returning false keeps the editor's default action handling even after
                        // advancing. Other IME actions do nothing.
                        return false
                    }

                    return false
                }
            }

            else -> {
                (fragment as OnboardingFragment06PublicIp).let {

                    /* Check */

                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        it.onboardingActivity.onNextPressed()
                        return false
                    }

                    return false
                }
            }
        }
    }
}
