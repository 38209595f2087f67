package fr.braratec.octodroid.api.service.octoprint

import android.app.Activity
import android.os.Handler
import unnamed.DelayedUnlockTask

class UploadProgressDialogUpdater(
    private val owner: UploadFileOwner,
    private val message: String,
    private val activity: Activity
) {

    /**
     * Creates the owner's dialog only if it is missing, then hides its progress bar and shows the
     * message.
     */
    fun run() {
        var dpd = owner.dpd
        if (dpd == null) {
            owner.dpd = owner.createDPD()
        }
        // Reads the field again because the null check above may have just assigned a new dialog.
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
}
