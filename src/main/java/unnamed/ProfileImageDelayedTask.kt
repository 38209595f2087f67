package unnamed

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.render.render2d.Renderer2d
import fr.braratec.octodroid.ui.dialog.fragment.DonateDialogFragment

/**
 * taskId picks the action. Any value other than 0 to 3 treats target as a Renderer2d.
 */
// Tasks 0 and 1 were room's and Firebase's own runnables, which the served libraries run themselves.
class ProfileImageDelayedTask(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            // Reports the exclusive transaction start with an empty argument list.
            2 -> {
                val profileFragment = target as FragmentOctoPrintProfiles

                // Shows the picked image the fragment holds when the task runs.
                profileFragment.showProfileImage(profileFragment.pendingProfileImage)
            }
            3 -> {
                val menuHelper = target as HomeMenuHelper

                val donateDialog = DonateDialogFragment()
                donateDialog.show(
                    menuHelper.activity.supportFragmentManager,
                    "donate-dialog"
                )
            }
            else -> Renderer2d.createCanvas2DView(target as Renderer2d)
        }
    }
}
