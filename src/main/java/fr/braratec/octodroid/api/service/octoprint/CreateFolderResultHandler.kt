/*
 * Turns the response of a create-folder request into feedback on the activity's UI thread. A
 * success code logs and posts CreateFolderSuccessRunnable. Any other code logs the code and extra
 * message, picks a localized error string and posts CreateFolderErrorRunnable with it. The
 * listener, which may be null, is passed on as given.
 */
package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.HttpCode
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener
import fr.braratec.octodroid.tool.Log
import unnamed.CreateFolderErrorRunnable
import unnamed.CreateFolderSuccessRunnable

class CreateFolderResultHandler(
    private val response: Response,
    private val activity: HomeActivity,
    private val listener: OnCommandListener?
) {

    fun run() {
        // The branch follows the code's success flag alone; the response body is never read.
        if (response.code.success) {
            Log.i("FileService", "createFolder.onSuccess")
            activity.runOnUiThread(CreateFolderSuccessRunnable(4, activity, listener))
        } else {
            Log.e("FileService", "createFolder.onFailure: " + response.code + " error: " + response.extraMessage)
            // Codes are matched by their numeric value, so a failed code without its own branch
            // falls to the else case, which formats that number into the unknown-error string.
            val errorMessage = when (response.code.code) {
                HttpCode.HTTP_CLIENT_ERROR_BAD_REQUEST.code -> activity.getString(R.string.create_folder_error_bad_request)
                HttpCode.HTTP_CLIENT_ERROR_NOT_FOUND.code -> activity.getString(R.string.create_folder_error_remote_not_found)
                HttpCode.HTTP_CLIENT_ERROR_CONFLICT.code -> activity.getString(R.string.create_folder_error_conflict)
                HttpCode.HTTP_SERVER_ERROR_INTERNAL_SERVER_ERROR.code -> activity.getString(R.string.create_folder_error_internal_server_error)
                else -> activity.getString(R.string.create_folder_error_unknown, response.code.code)
            }
            activity.runOnUiThread(CreateFolderErrorRunnable(activity, errorMessage, listener))
        }
    }
}
