/*
 * Opens the system chooser to pick any openable file through an ACTION_GET_CONTENT intent, with
 * the result returned to the fragment's onActivityResult under SELECT_FILE_REQUEST_CODE, or shows
 * an error toast when nothing can handle it.
 */
package fr.braratec.octodroid.ui.dialog.file

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import fr.braratec.octodroid.R
import fr.braratec.octodroid.ui.dialog.Toast
import java.io.File

object FileChooserDialog {

    /**
     * The fragment's onActivityResult must compare against this code to recognise the chooser's
     * result.
     */
    const val SELECT_FILE_REQUEST_CODE = 6792

    @JvmStatic
    fun choose3DFile(
        fragment: Fragment,
        onFileSelected: ((File) -> Boolean)? = null
    ) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).also {
            // Accepts every MIME type; CATEGORY_OPENABLE restricts choices to content that can be
            // opened as a stream.
            it.type = "*/*"
            it.addCategory(Intent.CATEGORY_OPENABLE)
        }

        try {
            fragment.startActivityForResult(
                Intent.createChooser(
                    intent,
                    fragment.getString(R.string.select_file_to_upload)
                ),
                SELECT_FILE_REQUEST_CODE
            )
        } catch (e: ActivityNotFoundException) {
            // Reached when no activity can handle the chooser intent, such as when no file manager
            // is installed.
            Toast(fragment.requireContext()).pop(
                R.string.select_file_install_file_explorer,
                Toast.Type.ERROR
            )
        }
    }
}
