/*
 * Sends the end of a restore to AccountActivity.onRestoreEnded, always as needed, and shows the
 * activity's settings-too-modern dialog when notified.
 */
package fr.braratec.octodroid.account

import fr.braratec.octodroid.account.listener.OnAccountStorageListener

class RestoreStorageListener(private val activity: AccountActivity) : OnAccountStorageListener {

    override fun onOperationEnded(success: Boolean, writeOnCloud: Boolean) {
        activity.onRestoreEnded(success, true)
    }

    override fun onSettingsTooModern() {
        activity.dataBackupCloud.showSettingsTooModernDialog(activity)
    }
}
