/*
 * Gets a display name and an input stream for a Uri through the context's content resolver.
 */
package fr.braratec.octodroid.tool.file

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import java.io.FileNotFoundException
import java.io.InputStream

internal object AbstractFilesTool {
    @JvmStatic
    fun getFilename(context: Context, uri: Uri): String {
        var result: String? = null
        // Only content URIs are queried, and the name is read from the first cursor row.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(
                uri,
                null,
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                }
            }
        }
        // Falls back to the last path segment, so a path "/docs/a.gcode" gives "a.gcode". A path
        // without '/' is kept whole.
        if (result == null) {
            result = uri.path
            result?.lastIndexOf('/')?.let {
                if (it != -1) {
                    result = result!!.substring(it + 1)
                }
            }
        }
        // Returns an empty string when neither the query nor the path yields a name.
        return result ?: ""
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun getInputStream(context: Context, uri: Uri): InputStream? = context.contentResolver.openInputStream(uri)
}
