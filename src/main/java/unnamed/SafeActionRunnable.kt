package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.FragmentStreaming
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.ui.CustomTabHandler
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment
import fr.braratec.octodroid.ui.view.bnd.BlurActionBarDrawerToggle

/**
 * Runs one action chosen by kind. target must be the type that branch casts to, and every kind
 * above 5 takes the drawer branch. The kind 0 and 1 arms (room's AutoCloser, Firestore's Util) were
 * library internals and are taken out; kind 4 opens the real-time visualizer through its menu action.
 */
class SafeActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                val activity: Activity = target as Activity
                val builder: AlertDialog.Builder = AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme())
                builder.setTitle(activity.getString(R.string.commands_ssh_failed_title))
                builder.setMessage(activity.getString(R.string.commands_ssh_failed_message))

                // Only a HomeActivity gets the edit-config button. Other activities show the
                // dialog with just cancel.
                if (activity is HomeActivity) {
                    builder.setPositiveButton(activity.getString(R.string.edit_config), DialogClickListener(activity, 1))
                }

                builder.setNegativeButton(R.string.cancel, null as DialogInterface.OnClickListener?)
                builder.create().show()
            }

            3 -> DialogFragment.build(
                    (target as FragmentStreaming).homeActivity,
                    R.string.alert_snapshot_error_title,
                    R.string.alert_snapshot_error_msg
            )
                    .show((target as FragmentStreaming).childFragmentManager, "snapshot-error")

            4 -> (target as HomeActionHelper).onActionRealTimeSimulator()
            5 -> {
                val menuHelper = target as HomeMenuHelper
                CustomTabHandler.startCustomTab(menuHelper.activity, menuHelper.activity!!.getString(R.string.printoid_web_site_download))
            }
            else -> {
                (target as BlurActionBarDrawerToggle).drawerLayout!!.addView(
                        (target as BlurActionBarDrawerToggle).blurView, 1)
            }
        }
    }

}
