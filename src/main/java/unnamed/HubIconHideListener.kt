/*
 * Runs one of several deferred UI or data steps, chosen by action, on a target whose type depends
 * on that action. Each arm casts target to the type it expects, so a mismatched pair throws
 * ClassCastException when run. Any action outside 5 to 10 treats the target as PullProcessor and
 * calls pull.
 */
package unnamed

import android.view.View



import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.FragmentTimelapse
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.hub.activity.HubActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment02ProfileName
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.ui.dialog.PrinterConnectedAlertDialog


/**
 * [Runnable] that performs one of several deferred operations on [target], selected by [action].
 * Actions 0 to 4 and the last one were library runnables (core, emoji2, lifecycle, Firebase, the
 * barcode scanner, gRPC), which the served libraries run themselves.
 */
class HubIconHideListener(@JvmField val target: Any?, @JvmField val action: Int) : Runnable
{
    override fun run() {
        when (action) {
            5 -> {
                val activity = target as HomeActivity
                val printerDialog: PrinterConnectedAlertDialog = PrinterConnectedAlertDialog.show(
                        activity, OctoPrintProfile.getServerName())

                // The printer profile is requested right after the dialog is shown, and five
                // seconds later FragmentRunnable with action 2 runs on the activity's handler with
                // that dialog.
                PullProcessor.requestPrinterProfile()
                activity.getHandler().postDelayed(FragmentRunnable(printerDialog, 2), 5000L)
            }
            6 -> {
                val instance = target as FragmentTimelapse
                // setRefreshing(false) is called only while a refresh is in progress.
                if (instance.refreshLayout.isRefreshing()) {
                    instance.refreshLayout.setRefreshing(false)
                }
            }
            7 -> {
                val instance = target as HomeActionHelper
                // The menu is opened before mMenuShowing is set to true, so the flag follows the
                // open call.
                instance.getActivity().getMenu().open()
                instance.mMenuShowing = true
            }
            8 -> {
                val instance = target as HomeMenuHelper
                instance.getActivity().getActions().onActionFullScreenMode(false)
            }
            9 -> {
                val activity = target as HubActivity
                activity.hubIconHidden = false
            }
            10 -> {
                val fragment = target as OnboardingFragment02ProfileName
                // pendingBitmap is read when this task runs, not when it was built.
                fragment.showProfileImage(fragment.pendingBitmap)
            }
            // 11
            else -> (target as PullProcessor).pull()
        }
    }
}
