package unnamed

import android.content.Context
import android.os.Build

import androidx.profileinstaller.ProfileInstaller


import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.PasswordActivity
import fr.braratec.octodroid.api.service.octoprint.UploadFileOwner
import fr.braratec.octodroid.fragment.FragmentControl
import fr.braratec.octodroid.fragment.FragmentWebBrowser
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.overlay.OverlayService
import fr.braratec.octodroid.tile.OverlayTileService
import fr.braratec.octodroid.tool.AnimTool
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment

/**
 * [Runnable] that performs one of several deferred operations on [target], selected by [action].
 * Actions 1 to 4 were room's, work's and material's own runnables, which the served libraries run
 * themselves.
 */
class DelayedUnlockTask(@JvmField val target: Any?, @JvmField val action: Int) : Runnable
{
    override fun run() {
        when (action) {
            0 -> ProfileInstaller.writeProfile(target as Context)
            5 -> {
                val activity = target as HomeActivity
                // Shown under the tag "profiles", with the edit button handled by
                // EditConfigClickListener.
                DialogFragment.build(activity, R.string.connector_profile_not_completed_title,
                        R.string.connector_profile_not_completed_message, R.string.edit_config,
                        EditConfigClickListener(activity))
                        .show(activity.getSupportFragmentManager(), "profiles")
            }
            6 -> {
                // Clear the typed code and let the user type again.
                val activity = target as PasswordActivity
                // The typed digits and their bullets are cleared, the title of the new stage is
                // shown and the keypad takes input again.
                activity.enteredPassword = ""
                activity.onDigitEntered(null)
                activity.backButton.isEnabled = false
                activity.updateTitle()
                activity.setKeypadEnabled(true)
            }
            // When dpd is null, the safe call does nothing.
            7 -> (target as UploadFileOwner).dpd?.dismiss()
            8 -> {
                val control = target as FragmentControl
                AnimTool.appearFadeIn(control.getHomeActivity(), control.motorsContainer)
                AnimTool.disappearFadeOut(control.getHomeActivity(), control.toolValueContainer, null)
            }
            9 -> HomeActionNavigator.openFragment(target as HomeActionHelper, FragmentWebBrowser::class.java)
            else -> {
                // Any action other than 0 to 9 ends here and treats target as OverlayService.
                val service = target as OverlayService
                service.overlayAdded = false
                // Guarded to API 24 and up, so older devices skip only this step.
                if (Build.VERSION.SDK_INT >= 24) {
                    OverlayTileService.requestListeningState(service, false)
                }
                // The overlay is removed before it is hidden and the service stops.
                service.windowManager.removeView(service.overlayRoot)
                service.setOverlayVisible(false)
                service.stopSelf()
            }
        }
    }
}
