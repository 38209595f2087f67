package unnamed

import androidx.room.AutoCloser
import androidx.room.RoomTrackingLiveData
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler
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
 * ClassCastException is thrown.
 */
class FragmentActionRunnable(private val target: Any, private val mode: Int) : Runnable {

    override fun run() {
        when (this.mode) {
            0 -> {
                (this.target as AutoCloser).e.execute((this.target as AutoCloser).k)
            }
            1 -> {
                val isActive = (this.target as RoomTrackingLiveData).hasActiveObservers()
                // compareAndSet flips q only once, so the query is queued at most once until q is
                // reset, and only while observers are active.
                if ((this.target as RoomTrackingLiveData).q.compareAndSet(false, true) && isActive) {
                    (this.target as RoomTrackingLiveData).queryExecutor.execute((this.target as RoomTrackingLiveData).t)
                }
            }
            2 -> {
                DelayMetCommandHandler.b(this.target as DelayMetCommandHandler)
            }
            // Reports the disconnect to the user and feeds a synthetic "Closed" state event into
            // the normal state handling.
            3 -> {
                (this.target as HomeActivity).toast.pop(R.string.printer_disconnected, Toast.Type.INFO)
                (this.target as HomeActivity).events.onPrinterStateEvent(
                    PrinterStateEvent(
                        "Closed"
                    )
                )
            }
            4 -> {
                (this.target as PasswordActivity).startActivity(IntentProvider.getHomeActivityIntent((this.target as PasswordActivity), true, (this.target as PasswordActivity).intent))
                (this.target as PasswordActivity).finish()
            }
            5 -> {
                DialogFragment.build((this.target as FragmentStreaming).homeActivity, R.string.alert_floating_icon_title, R.string.alert_floating_icon_msg, R.string.yes, R.string.rate_app_button_later, DialogActionListener((this.target as FragmentStreaming), 2)).show((this.target as FragmentStreaming).childFragmentManager, "floating-btn-infos")
            }
            6 -> {
                HomeNavigation.navSettings(this.target as HomeActionHelper, FragmentAppSettings::class.java)
            }
            7 -> {
                (this.target as OnboardingFragment06PublicChoice).onboardingActivity.setPublicChoice(true)
                (this.target as OnboardingFragment06PublicChoice).onboardingActivity.onNextPressed()
            }
            else -> {
                (this.target as OverlayService).isOverlayStarted = false
                (this.target as OverlayService).overlayRoot.removeView((this.target as OverlayService).progressView)
                (this.target as OverlayService).setOverlayVisible(false)
            }
        }
    }
}
