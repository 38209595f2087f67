package unnamed

import android.content.Context
import android.os.Build

import androidx.profileinstaller.ProfileInstaller
import androidx.room.QueryInterceptorStatement
import androidx.work.CoroutineWorker
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler

import com.google.android.material.carousel.CarouselLayoutManager

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.PasswordActivity
import fr.braratec.octodroid.api.service.octoprint.`FileService$uploadFileAsync$1$1$1`
import fr.braratec.octodroid.fragment.FragmentControl
import fr.braratec.octodroid.fragment.FragmentWebBrowser
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.overlay.OverlayService
import fr.braratec.octodroid.tile.OverlayTileService
import fr.braratec.octodroid.tool.AnimTool
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment

/**
 * [Runnable] that performs one of several deferred operations on [target], selected by [action].
 */
class DelayedUnlockTask(@JvmField val target: Any?, @JvmField val action: Int) : Runnable
{
    override fun run() {
        when (action) {
            0 -> ProfileInstaller.writeProfile(target as Context)
            1 -> {
                val statement = target as QueryInterceptorStatement
                statement.d.onQuery(statement.b, statement.e)
            }
            2 -> {
                val continuation = target as CoroutineWorker
                // Cancels e only once f reports cancellation, and otherwise does nothing.
                if (continuation.f.isCancelled()) {
                    continuation.e.cancel()
                }
            }
            3 -> DelayMetCommandHandler.b(target as DelayMetCommandHandler)
            4 -> CarouselLayoutManager.a(target as CarouselLayoutManager)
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
                // Code, text and button are all reset, so validation stays off until new input
                // arrives.
                activity.code = ""
                activity.codeView.setText("")
                activity.validateButton.setEnabled(false)
                activity.setInputEnabled(true)
            }
            // When getDpd() returns null, the safe call does nothing.
            7 -> (target as `FileService$uploadFileAsync$1$1$1`).getDpd()?.dismiss()
            8 -> {
                val control = target as FragmentControl
                AnimTool.appearFadeIn(control.getHomeActivity(), control.shownView)
                AnimTool.disappearFadeOut(control.getHomeActivity(), control.hiddenView, null)
            }
            9 -> FragmentSwitcher.open(target as HomeActionHelper, FragmentWebBrowser::class.java)
            else -> {
                // Any action other than 0 to 9 ends here and treats target as OverlayService.
                val service = target as OverlayService
                service.overlayShown = false
                // Guarded to API 24 and up, so older devices skip only this step.
                if (Build.VERSION.SDK_INT >= 24) {
                    OverlayTileService.requestListeningState(service, false)
                }
                // The view is removed before updateOverlayState and cleanup run.
                service.windowManager.removeView(service.overlayView)
                service.updateOverlayState(false)
                service.cleanup()
            }
        }
    }
}
