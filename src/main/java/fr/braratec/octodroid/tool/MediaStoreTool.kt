/*
 * Copies a local file into a shared MediaStore collection on Android 10 and later and returns a
 * public path for it. exposeMediaFile picks the collection from the FileType, inserts a pending
 * row, streams the bytes into it, then clears the pending flag. Failures return null instead of
 * throwing.
 */
package fr.braratec.octodroid.tool

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import fr.braratec.octodroid.tool.file.FileType
import java.io.File
import java.io.IOException

object MediaStoreTool {

    /**
     * Looks up the MIME type from the URL's extension, e.g. "clip.mp4" gives "mp4" and then
     * "video/mp4"; no extension or an unknown one gives null.
     */
    @JvmStatic
    fun getMimeTypeFor(fileUrl: String): String? {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(fileUrl))
    }

    /**
     * Expose a media file in the public accessible folder (Api 29+).
     * @return the final file path OR null in case of error.
     */
    @SuppressLint("SdCardPath")
    @JvmStatic
    fun exposeMediaFile(context: Context,
                        fileType: FileType,
                        mimeType: String?,
                        fileName: String,
                        fileLocation: String): String? {

        // Below API 29 nothing is written and null is returned, since the Downloads collection and
        // VOLUME_EXTERNAL_PRIMARY only exist from that level.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null
        }

        // Prepare file.
        val fileToCopyUri = Uri.fromFile(File(fileLocation))

        // Create a ContentValues object for the file's metadata
        val metadata = ContentValues()

        // Get a content URI for the collection matching the file type
        val downloadsCollection: Uri
        // Timelapses go to the video collection, snapshots to images and any other type to
        // Downloads; a null mimeType leaves the MIME column unset.
        when (fileType) {
            FileType.TIMELAPSE -> {
                downloadsCollection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                metadata.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                if (mimeType != null) {
                    metadata.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                }
                // The pending flag hides the new row from other apps until the copy finishes and
                // the flag is cleared below.
                metadata.put(MediaStore.Images.Media.IS_PENDING, true)
            }
            FileType.SNAPSHOT -> {
                downloadsCollection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                metadata.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                if (mimeType != null) {
                    metadata.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                }
                metadata.put(MediaStore.Images.Media.IS_PENDING, true)
            }
            else -> {
                downloadsCollection = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)

                metadata.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                if (mimeType != null) {
                    metadata.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                }
                metadata.put(MediaStore.Images.Media.IS_PENDING, true)
            }
        }

        // Copy it !!
        val resolver = context.contentResolver

        // Create a new URI for the file in that collection
        val destinationUri = resolver.insert(downloadsCollection, metadata)
        // A null insert result skips the copy and ends in the null return.
        if (destinationUri != null) {
            try {
                // Open streams
                val inputStream = resolver.openInputStream(fileToCopyUri)
                val outputStream = resolver.openOutputStream(destinationUri)

                // Copy!
                if (inputStream != null && outputStream != null) {
                    inputStream.copyTo(outputStream)
                }

                // Close streams
                inputStream?.close()
                outputStream?.close()

                // Notify pending file status for specific fileType
                when (fileType) {
                   FileType.TIMELAPSE -> metadata.put(MediaStore.Video.Media.IS_PENDING, false)
                   FileType.SNAPSHOT -> metadata.put(MediaStore.Images.Media.IS_PENDING, false)
                    else -> metadata.put(MediaStore.Downloads.IS_PENDING, false)
                }

                // The same ContentValues, now with the pending flag false, are written back to
                // publish the entry.
                resolver.update(destinationUri, metadata, null, null)

                // Return file path
                return when (fileType) {
                    // The path is built from the type's public folder, not read back from the
                    // resolver, e.g. a timelapse "a.mp4" gives "/sdcard/Movies/a.mp4".
                    FileType.TIMELAPSE -> "/sdcard/Movies/$fileName"
                    FileType.SNAPSHOT -> "/sdcard/Pictures/$fileName"
                    else -> "/sdcard/Download/$fileName"
                }
            }
            catch (ioe: IOException) {
                // An IOException while opening or copying is logged and the method falls through
                // to return null.
                Log.e("MediaStoreTool", "moveToDownloadFolder.exception", ioe)
            }
        }
        return null
    }
}
