/*
 * Sends the end of a backup to AccountActivity.onBackupEnded with its success flag, and ignores
 * writeOnCloud and the settings-too-modern notice.
 */
package fr.braratec.octodroid.account

import fr.braratec.octodroid.account.listener.OnAccountStorageListener

class BackupStorageListener(private val activity: AccountActivity) : OnAccountStorageListener {

    override fun onOperationEnded(success: Boolean, writeOnCloud: Boolean) {
        activity.onBackupEnded(success)
    }

    override fun onSettingsTooModern() {
        // don't care for backup
    }
}
