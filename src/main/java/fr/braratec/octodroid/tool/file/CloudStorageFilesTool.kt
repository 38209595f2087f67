package fr.braratec.octodroid.tool.file

import android.net.Uri

internal object CloudStorageFilesTool {
    /**
     * Matching is on exact authority only, so a URI from any other provider counts as local.
     */
    private const val GOOGLE_DRIVE_AUTHORITY = "com.google.android.apps.docs.storage.legacy"
    private const val GOOGLE_DRIVE_AUTHORITY_STORAGE = "com.google.android.apps.docs.storage"
    private const val DROPBOX_STORAGE_AUTHORITY = "com.dropbox.android.FileCache"
    private const val ONEDRIVE_STORAGE_AUTHORITY = "com.microsoft.skydrive.content.external"
    private const val NEXTCLOUD_AUTHORITY = "org.nextcloud.documents"

    /**
     * Specific method to check if file is coming from Cloud Storage or is a local file.
     */
    @JvmStatic
    fun isCloudStorageUri(uri: Uri): Boolean = when {
        // Google Drive
        uri.authority == GOOGLE_DRIVE_AUTHORITY -> true
        uri.authority == GOOGLE_DRIVE_AUTHORITY_STORAGE -> true
        // Dropbox
        uri.authority == DROPBOX_STORAGE_AUTHORITY -> true
        // One Drive
        uri.authority == ONEDRIVE_STORAGE_AUTHORITY -> true
        // Nextcloud
        uri.authority == NEXTCLOUD_AUTHORITY -> true
        // Cloud storage unknown
        else -> false
    }
}
