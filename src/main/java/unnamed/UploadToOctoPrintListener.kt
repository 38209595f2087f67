/*
 * Reacts to a dialog button by closing the dialog and asking for read permission, then passes the
 * upload details on to ReadPermissionCallback.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.PermissionTool

class UploadToOctoPrintListener(

    val activity: Activity,
    val source: Source,
    val deviceName: String?,
    val ip: String,
    val profile: OctoPrintProfile.Profile?

) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()

        // A null deviceName becomes an empty string, and the fixed value "local" is passed as the
        // last argument.
        PermissionTool.askReadPermission(
            activity,
            ReadPermissionCallback(
                activity,
                source,
                profile,
                ip,
                deviceName ?: "",
                "local"
            )
        )
    }
}
