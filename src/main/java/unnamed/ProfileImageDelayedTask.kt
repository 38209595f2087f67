package unnamed

import androidx.room.QueryInterceptorDatabase
import com.google.firebase.firestore.local.SQLiteOverlayMigrationManager
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.render.render2d.Renderer2d
import fr.braratec.octodroid.ui.dialog.fragment.DonateDialogFragment

/**
 * taskId picks the action. Any value other than 0 to 3 treats target as a Renderer2d.
 */
class ProfileImageDelayedTask(val target: Any, val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            // Reports the exclusive transaction start with an empty argument list.
            0 -> (target as QueryInterceptorDatabase).c.onQuery("BEGIN EXCLUSIVE TRANSACTION", emptyList())
            1 -> SQLiteOverlayMigrationManager.c(target as SQLiteOverlayMigrationManager)
            2 -> {
                val profileFragment = target as FragmentOctoPrintProfiles

                // Shows the thumbnail the fragment holds when the task runs.
                profileFragment.showProfileImage(profileFragment.mThumb)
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
