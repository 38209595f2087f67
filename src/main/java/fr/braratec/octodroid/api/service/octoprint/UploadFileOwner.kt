package fr.braratec.octodroid.api.service.octoprint

import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog

/**
 * Holder of an upload's progress dialog, which it creates on demand.
 */
interface UploadFileOwner {
    var dpd: DeterminateProgressDialog?
    fun createDPD(): DeterminateProgressDialog?
}
