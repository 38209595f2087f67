/*
 * Turns the outcome of a settings backup or restore into a one-button status alert. Each public
 * entry point first asks PermissionTool for the needed permission, and does its work only inside
 * the callback when the granted flag is true. It then reads the settings directory from
 * StoredFilesTool, runs DataBackupStorage, maps the returned Status to a string resource and hands
 * it to alertStatus. Restore also tells the caller through onResult whether settings changed,
 * while backup always passes false as the restart flag of the dialog button.
 */
package fr.braratec.octodroid.ui

import android.app.Activity
import android.app.AlertDialog

import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.tool.data.DataBackupStorage
import fr.braratec.octodroid.tool.file.StoredFilesTool

import unnamed.FinishAndHomeClickListener

/**
 * Usefull to backup and restore application settings.
 *
 * @see DataBackupStorage
 */
object BackupManager
{
    // region statusAlert
    /**
     * Show a status alert with only one button.
     *
     * @param activity Parent activity.
     * @param titleid Alert title id.
     * @param message Alert message.
     * @param needRestart Passed to the button's click listener.
     */
    private fun alertStatus(activity: Activity, titleid: Int, message: String, needRestart: Boolean)
    {
        // The dialog is themed by ThemeManager, and a new builder is made on every call, so each
        // call shows a new dialog.
        val builder = AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme())
        builder.setTitle(activity.getString(titleid))
        builder.setMessage(message)
        // needRestart is only forwarded to FinishAndHomeClickListener; this method does not act on
        // it itself.
        builder.setPositiveButton(R.string.ok, FinishAndHomeClickListener(activity, needRestart))
        builder.create().show()
    }
    // endregion

    // region backup
    /**
     * Backup application settings to system storage and show status of the operation.
     *
     * @param activity Parent activity.
     * @param backupFromAnotherActivity True if this backup request comes from another activity.
     */
    @JvmStatic
    @JvmOverloads
    fun backup(activity: Activity, backupFromAnotherActivity: Boolean = false)
    {
        // All work happens inside the permission callback; the lambda returns the same granted
        // flag it receives, so PermissionTool gets back true only when a backup was attempted.
        PermissionTool.askWritePermissionCancelledAndroid11(activity) {
            if (it)
            {
                // The directory is read before the backup so that it can be formatted into the
                // success and partial messages.
                val directory = StoredFilesTool.getSettingsDirectory(activity)
                val status    = DataBackupStorage.backup(activity)

                val message = when (status)
                {
                    // From another activity the _other strings are used, and they take no
                    // directory argument; otherwise the path fills the message, e.g. OK with
                    // backupFromAnotherActivity false gives backup_completed formatted with the
                    // directory.
                    DataBackupStorage.Status.OK -> if (backupFromAnotherActivity) activity.getString(R.string.backup_completed_other)
                                                   else activity.getString(R.string.backup_completed, directory)

                    DataBackupStorage.Status.PARTIAL -> if (backupFromAnotherActivity) activity.getString(R.string.backup_partial_other)
                                                          else activity.getString(R.string.backup_partial, directory)

                    // Each listed failure status has its own string; statuses not listed here,
                    // such as NOK_NOTHING or NOK_CNFE, fall to backup_error_unknown.
                    DataBackupStorage.Status.NOK                  -> activity.getString(R.string.backup_error)
                    DataBackupStorage.Status.NOK_WRITE_PERMISSION -> activity.getString(R.string.backup_error_permission)
                    DataBackupStorage.Status.NOK_FNFE             -> activity.getString(R.string.backup_error_fnfe)
                    DataBackupStorage.Status.NOK_IOE              -> activity.getString(R.string.backup_error_ioe)
                    else                                          -> activity.getString(R.string.backup_error_unknown)
                }

                // The restart flag is fixed to false for every backup status.
                alertStatus(activity, R.string.backup_status_title, message, false)
            }

            // Returning the flag hands the permission result back to PermissionTool; when it is
            // false nothing is shown.
            it
        }
    }
    // endregion

    // region restore
    /**
     * Restore application settings from system storage and show status of the operation.
     *
     * @param activity Parent activity.
     * @param onResult Callback notified with true when settings were restored, fully or partially.
     */
    @JvmStatic
    fun restore(activity: Activity, onResult: (needRestart: Boolean) -> Boolean)
    {
        // When read permission is denied, no alert appears and onResult is never called.
        PermissionTool.askReadPermission(activity) {
            if (it)
            {
                val directory = StoredFilesTool.getSettingsDirectory(activity)
                val status    = DataBackupStorage.restore(activity)

                // Declared without initializers: every branch of the when below must assign both
                // values, which the compiler checks, so any new Status branch needs both.
                val message: String
                val restart: Boolean

                when (status)
                {
                    // Only OK and PARTIAL set restart to true, matching the cases where settings
                    // were restored, fully or partly.
                    DataBackupStorage.Status.OK          ->
                    {
                        message = activity.getString(R.string.restore_completed)
                        restart = true
                    }

                    DataBackupStorage.Status.PARTIAL     ->
                    {
                        message = activity.getString(R.string.restore_partial)
                        restart = true
                    }

                    DataBackupStorage.Status.NOK         ->
                    {
                        message = activity.getString(R.string.restore_error)
                        restart = false
                    }

                    DataBackupStorage.Status.NOK_NOTHING ->
                    {
                        // This is the only restore message formatted with the directory path.
                        message = activity.getString(R.string.restore_error_nothing, directory)
                        restart = false
                    }

                    DataBackupStorage.Status.NOK_READ_PERMISSION ->
                    {
                        message = activity.getString(R.string.restore_error_permission)
                        restart = false
                    }

                    DataBackupStorage.Status.NOK_FNFE    ->
                    {
                        message = activity.getString(R.string.restore_error_fnfe)
                        restart = false
                    }

                    DataBackupStorage.Status.NOK_CNFE    ->
                    {
                        message = activity.getString(R.string.restore_error_cnfe)
                        restart = false
                    }

                    DataBackupStorage.Status.NOK_IOE     ->
                    {
                        message = activity.getString(R.string.restore_error_ioe)
                        restart = false
                    }

                    else ->
                    {
                        message = activity.getString(R.string.restore_error_unknown)
                        restart = false
                    }
                }

                // AlertDialog.show returns without waiting for the user, so onResult below runs
                // while the dialog is still on screen.
                alertStatus(activity, R.string.restore_status_title, message, restart)

                // Same condition as restart: true for OK or PARTIAL, false for every other status.
                val settingsChangedAndActivityNeedRestart = (status == DataBackupStorage.Status.OK || status == DataBackupStorage.Status.PARTIAL)

                onResult.invoke(settingsChangedAndActivityNeedRestart)
            }

            it
        }
    }
    // endregion
}
