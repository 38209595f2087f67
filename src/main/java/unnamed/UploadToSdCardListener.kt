package unnamed

import android.app.Activity
import android.content.DialogInterface

import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.PermissionTool

/**
 * Dismisses the dialog and asks for the read permission before uploading to the SD card.
 */
class UploadToSdCardListener(@JvmField val activity: Activity, @JvmField val source: Source,
                             @JvmField val fileName: String?, @JvmField val ip: String,
                             @JvmField val profile: OctoPrintProfile.Profile?) :
        DialogInterface.OnClickListener
{
    /**
     * Invoked when a button in the dialog is clicked.
     *
     * @param dialog The dialog that received the click.
     * @param which The button that was clicked or the position of the item clicked.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog closes before the permission request, whichever button was clicked, since
        // which is ignored.
        dialog.dismiss()
        // The callback gets "sdcard" as the destination. Its argument order differs from this
        // constructor: profile comes before ip and fileName.
        PermissionTool.askReadPermission(activity, ReadPermissionCallback(activity, source, profile, ip, fileName ?: "", "sdcard"))
    }
}
