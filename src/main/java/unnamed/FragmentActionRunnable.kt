/*
 * Runs one of several UI actions, chosen by the integer mode, against the target. Modes 3 to 7
 * each have their own branch. Every other mode, including any value outside that range, falls
 * through to the overlay-service branch. Each run reads only the two constructor fields.
 */
package unnamed

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.PasswordActivity
import fr.braratec.octodroid.event.octoprint.PrinterStateEvent
import fr.braratec.octodroid.fragment.FragmentAppSettings
import fr.braratec.octodroid.fragment.FragmentStreaming
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicChoice
import fr.braratec.octodroid.overlay.OverlayService
import fr.braratec.octodroid.ui.dialog.Toast
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment

/**
 * Mode-dispatched runnable; target must match the type cast in the chosen branch or a
 * ClassCastException is thrown. Modes 0 to 2 were room's and work's own runnables, which the
 * served libraries run themselves.
 */
class FragmentActionRunnable(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (this.mode) {
            3 -> {
                (this.target as HomeActivity).toast.pop(R.string.printer_disconnected, Toast.Type.INFO)
                target.events.onPrinterStateEvent(
                    PrinterStateEvent(
                        "Closed"
                    )
                )
            }
            4 -> {
                (this.target as PasswordActivity).startActivity(IntentProvider.getHomeActivityIntent(target, true, target.intent))
                target.finish()
            }
            5 -> {
                // Asks about the floating icon with yes and later buttons. DialogActionListener in
                // mode 2 handles the answer, and the dialog is shown in the fragment's child
                // fragment manager under a fixed tag.
                DialogFragment.build((this.target as FragmentStreaming).homeActivity, R.string.alert_floating_icon_title, R.string.alert_floating_icon_msg, R.string.yes, R.string.rate_app_button_later, DialogActionListener(target, 2)).show(target.childFragmentManager, "floating-btn-infos")
            }
            6 -> {
                // Navigation to the settings screen is delegated to HomeActionNavigator with the
                // helper as its source.
                HomeActionNavigator.openFragment(this.target as HomeActionHelper, FragmentAppSettings::class.java)
            }
            7 -> {
                (this.target as OnboardingFragment06PublicChoice).onboardingActivity.setNextButtonVisible(true)
                target.onboardingActivity.onNextPressed()
            }
            else -> {
                (this.target as OverlayService).overlayStarted = false
                target.overlayRoot.removeView(target.progressView)
                target.setOverlayVisible(false)
            }
        }
    }
}
