/*
 * Shows the state of a file upload in a DeterminateProgressDialog. The two public constructors set
 * one of two modes. The owner mode is used by run, which reuses or creates the owner's dialog and
 * schedules a delayed follow-up. The source mode serves the OnFileUploadStatus callbacks. Each
 * callback does its UI work in a coroutine on Dispatchers.Main. It creates the dialog lazily,
 * moves the progress only forward, and dismisses the dialog with a toast on completion or error.
 */
package fr.braratec.octodroid.api.service.octoprint

import android.app.Activity
import android.os.Handler
import androidx.annotation.IntRange
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.tool.listener.OnFileUploadStatus
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog
import fr.braratec.octodroid.ui.dialog.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.CancelRequestListener
import unnamed.DelayedUnlockTask

class UploadProgressDialogUpdater private constructor(
    private val owner      : UploadFileOwner?,
    private val message    : String?,
    private val activity   : Activity,
    private val source     : Source?,
    private val client     : OkHttpClient?,
    private val requestTag : String?,
) : OnFileUploadStatus {

    /**
     * Owner mode: source, client and requestTag stay null, so this instance is meant for run.
     */
    constructor(owner: UploadFileOwner, message: String, activity: Activity) : this(owner, message, activity, null, null, null)

    /**
     * Callback mode: owner and message stay null, so run returns at once.
     */
    constructor(activity: Activity, source: Source, client: OkHttpClient, requestTag: String) : this(null, null, activity, source, client, requestTag)


    /**
     * Returns early without an owner; otherwise it makes sure the owner has a dialog, hides its
     * bar and shows the message.
     */
    fun run() {
        val owner = owner ?: return
        var dpd = owner.dpd
        if (dpd == null) {
            owner.dpd = owner.createDPD()
        }
        // Read again because a dialog created just above is stored only on the owner.
        dpd = owner.dpd
        dpd?.hideProgressBar(true)
        dpd = owner.dpd
        dpd?.setMessage(message)

        // Run the follow-up task on the main thread after 10 seconds.
        Handler(activity.mainLooper).postDelayed(
            DelayedUnlockTask(owner, 7),
            10000L
        )
    }


    /**
     * The callbacks' own dialog, separate from owner.dpd, together with the highest percent shown
     * so far.
     */
    var dpd : DeterminateProgressDialog? = null
    var previousProgress                 = 0

    override fun onFileUploadStart() {

        // The dialog opens at 0 percent, and its cancel listener is built from the client and
        // requestTag.
        CoroutineScope(Dispatchers.Main).launch {
            val title   = activity.getString(R.string.upload_file_dialog_title)
            val message = String.format(AppConfig.getLocale(), activity.getString(R.string.upload_file_dialog_msg), source?.filename, 0)

            dpd = DeterminateProgressDialog.show(activity, title, message, 0, CancelRequestListener(client!!, requestTag!!))
        }
    }

    override fun onProgress(@IntRange(from = 0, to = 100) percent: Int) {

        CoroutineScope(Dispatchers.Main).launch {
            // In case "onFileUploadStart" was not called
            if (dpd == null) {
                val title   = activity.getString(R.string.upload_file_dialog_title)
                val message = String.format(AppConfig.getLocale(), activity.getString(R.string.upload_file_dialog_msg), source?.filename, 0)

                dpd = DeterminateProgressDialog.show(activity, title, message, 0, CancelRequestListener(client!!, requestTag!!))
            }

            // The percent only moves forward: after 30, a report of 25 or another 30 leaves the
            // dialog unchanged.
            if (percent > previousProgress) {

                previousProgress = percent

                dpd?.apply {
                    setProgress(percent)
                    setMessage(String.format(AppConfig.getLocale(), activity.getString(R.string.upload_file_dialog_msg), source?.filename, percent))
                }
            }
        }
    }

    override fun onFileUploaded() {

        CoroutineScope(Dispatchers.Main).launch {
            dpd?.dismiss()

            // The success toast is skipped when the activity is finishing.
            if (!activity.isFinishing) {
                Toast(activity).pop(R.string.upload_file_done, Toast.Type.CHECK)
            }
        }
    }

    override fun onFileUploadError(error: Int) {

        // -1 is the local file-not-found case; HTTP status codes get their own strings, and any
        // other value is formatted into the unknown-error string.
        val message = when (error) {
            -1   -> activity.getString(R.string.upload_error_file_not_found)
            409  -> activity.getString(R.string.upload_error_conflict)
            404  -> activity.getString(R.string.upload_error_remote_not_found)
            400  -> activity.getString(R.string.upload_error_bad_request)
            500  -> activity.getString(R.string.upload_error_internal_server_error)
            415  -> activity.getString(R.string.upload_error_unsupported_media)
            else -> activity.getString(R.string.upload_error_unknown, error)
        }

        // The dialog is dismissed before the error toast is shown; if the dialog was never
        // created, only the toast appears.
        CoroutineScope(Dispatchers.Main).launch(block = {
            dpd?.dismiss()
            Toast(activity).pop(message, Toast.Type.ERROR)
        })
    }
}
