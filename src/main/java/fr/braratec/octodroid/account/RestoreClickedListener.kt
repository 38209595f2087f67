package fr.braratec.octodroid.account

import fr.braratec.octodroid.account.listener.OnAccountStorageListener

/**
 * Follows a restore the user asked for from the sign-in answer: the restore was needed, so its
 * end is reported with wasNeeded set; cloud settings newer than this app are refused with the
 * warning dialog.
 */
class RestoreClickedListener(private val activity: AccountActivity) : OnAccountStorageListener {

    override fun onOperationEnded(success: Boolean, writeOnCloud: Boolean) {
        activity.onRestoreEnded(success, true)
    }

    override fun onSettingsTooModern() {
        activity.dataBackupCloud.showSettingsTooModernDialog(activity)
    }
}
