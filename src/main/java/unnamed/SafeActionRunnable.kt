package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.SystemClock
import androidx.room.AutoCloser
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.firestore.util.Util
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizer
import fr.braratec.octodroid.fragment.FragmentStreaming
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.ui.CustomTabHandler
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment
import fr.braratec.octodroid.ui.view.bnd.BlurActionBarDrawerToggle

/**
 * Runs one action chosen by kind. target must be the type that branch casts to, and every kind
 * above 5 takes the drawer branch.
 */
class SafeActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val closer: AutoCloser = target as AutoCloser
                // Holding the closer's lock makes the checks and the close one step for any code
                // that takes the same lock.
                synchronized(closer.lock) {
                    // Returns without closing when the timeout has not passed since the last
                    // ref-count decrement. With a 1000 ms timeout and a decrement 400 ms ago,
                    // nothing happens.
                    if (SystemClock.uptimeMillis() - closer.lastDecrementRefCountTimeStamp < closer.autoCloseTimeoutInMs) {
                        return
                    }
                    // The database is never closed while any reference is still counted.
                    if (closer.refCount != 0) {
                        return
                    }
                    val onAutoCloseCallback: Runnable =
                            (closer.onAutoCloseCallback ?: throw IllegalStateException("onAutoCloseCallback is null but it should have been set before use. Please file a bug " + "against Room at: https://issuetracker.google.com/issues/new?component=413107&template=1096568"))

                    // The callback runs before the delegate is closed.
                    onAutoCloseCallback.run()
                    val delegateDatabase: SupportSQLiteDatabase? =
                            closer.delegateDatabase
                    if ((delegateDatabase != null) && delegateDatabase.isOpen) {
                        delegateDatabase.close()
                    }
                    // Cleared on every path that gets past the checks, even when the delegate was
                    // null or already closed.
                    closer.delegateDatabase = null
                }
            }

            1 -> Util.a(target as RuntimeException)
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

            4 -> FragmentNavigator.openFragment(target as HomeActionHelper, FragmentRealTimeVisualizer::class.java)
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
