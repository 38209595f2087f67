package fr.braratec.octodroid.tool.file

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.ThemeManager

import unnamed.OpenLocationClickListener

/**
 * Utility class that handle [FileType] exposition depending on their type.
 */
internal object FileExposerTool {
    /**
     * Shows alert dialog with file details & location button.
     */
    @JvmStatic
    fun showFileDetails(context: Context, message: Int, file: String) {
        val builder = AlertDialog.Builder(context, ThemeManager.getAlertDialogTheme())
        builder.setTitle(context.getString(R.string.success).replace(":", ""))
        builder.setMessage(context.getString(message, file))
        builder.setPositiveButton(R.string.ok, null)
        builder.setNeutralButton(R.string.open_location, OpenLocationClickListener(context, file))
        builder.show()
    }

    /**
     * Makes file available location to user in MediaStore.
     *
     * @param fileType The type of file to expose.
     * @param fileName The file name.
     * @param filePath The file path.
     */
    fun exposeFile(
        context: Context,
        fileType: FileType,
        fileName: String,
        filePath: String
    ) {
        val resolver = context.contentResolver
        var contentUri: Uri? = null
        var contentValues: ContentValues? = null
        // Up to Android P this picks "external", and above it "external_primary".
        val volume = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) "external" else "external_primary"

        // depending on the file type, we set content uri and content values to match
        when(fileType) {
            // RELATIVE_PATH is a MediaStore column that older releases do not support, so filePath
            // must be a relative folder such as "Movies/x".
            FileType.TIMELAPSE -> {
                contentUri = MediaStore.Video.Media.getContentUri(volume)
                contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, filePath)
                }
            }
            // Snapshots go to the image collection and timelapses to the video collection; both
            // share the same name and path values.
            FileType.SNAPSHOT -> {
                contentUri = MediaStore.Images.Media.getContentUri(volume)
                contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, filePath)
                }
            }
            else -> {
                // nothing
            }
        }
        // insert media to exposed location
        if (contentUri != null && contentValues != null) {
            // Any other file type leaves both values null and nothing is inserted; the insert
            // result, which may be null, is only logged.
            Log.i("FileExposerTool", "file exposed: ${resolver.insert(contentUri, contentValues)}")
        }
    }
}
