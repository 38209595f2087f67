package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import fr.braratec.octodroid.R
import java.io.File

/**
 * "Open location" button of the file details dialog: asks a file manager to show the folder that
 * holds the file (a chooser, so a device without one shows an empty choice instead of failing).
 */
class OpenLocationClickListener(private val context: Context, private val file: String) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val folder = File(file).parent ?: file
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(folder), "resource/folder")
        context.startActivity(
            Intent.createChooser(intent, context.getString(R.string.open_location))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
