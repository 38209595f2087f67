package fr.braratec.octodroid.api.service.octoprint

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.MimeTypeMap
import androidx.annotation.AnyThread
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.tool.file.FileType
import okhttp3.Credentials

/**
 * This class is in charge of downloading files.
 */
object FileDownloadService {

  private fun downloadFileWithPermission(context: Context,
                                         type: FileType,
                                         fileUrl: String,
                                         notificationTitle: String,
                                         notificationDescription: String) {
    var url = fileUrl
    val auth = OctoPrintProfileAuth.getBasicAuth(OctoPrintProfile.getCurrent(), url)

    if (auth.isEnabled) {
      // Credentials are embedded in the URL as user:password@host, and the download file name and
      // MIME type are derived from this rewritten URL.
      url = url.replace("://", "://${auth.login}:${auth.password}@")
    }

    val downloadUri = Uri.parse(url)
    val request = DownloadManager.Request(downloadUri)

    request.setTitle(notificationTitle)
    request.setDescription(notificationDescription)
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)

    request.allowScanningByMediaScanner()
    // If the URL has no recognizable extension, the MIME type may be null and the download manager
    // falls back to the server's type.
    request.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)))

    val subPath = when (type) {
      FileType.SNAPSHOT -> Environment.DIRECTORY_PICTURES
      FileType.TIMELAPSE -> Environment.DIRECTORY_MOVIES
      else -> Environment.DIRECTORY_DOCUMENTS
    }

    // The file name is the last path segment of the URL, so two URLs ending in the same name land
    // on the same file in the app's external files directory.
    request.setDestinationInExternalFilesDir(context, subPath, downloadUri.lastPathSegment)

    if (auth.isEnabled) {
      // Basic auth is also sent as a header, so the credentials go out both in the URL and in the
      // Authorization header.
      request.addRequestHeader("Authorization",
                               Credentials.basic(username = auth.login, password = auth.password))
    }

    request.addRequestHeader("User-Agent",
                             "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)")

    // If the download service is unavailable the request is silently dropped; nothing reports the
    // failure to the caller.
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
    downloadManager?.enqueue(request)
  }

  /**
   * Downloads file with given type, url, notification title and description - asking for the write permission first
   * on devices older than Android Q.
   *
   * @param context - the context of the request.
   * @param fileType - the type of the file to download.
   * @param fileUrl - the url of the file to download.
   * @param notificationTitle - the title of the notification.
   * @param notificationDescription - the description of the notification.
   */
  @JvmStatic
  @AnyThread
  fun downloadFile(context: Context,
                   fileType: FileType,
                   fileUrl: String,
                   notificationTitle: String,
                   notificationDescription: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      // Starting Android Q, no write permission is requested before downloading.
      downloadFileWithPermission(context, fileType, fileUrl, notificationTitle, notificationDescription)
    } else {
      // When permission is denied nothing is downloaded and no message is shown here; the lambda
      // returns the grant result to the permission tool.
      PermissionTool.askWritePermission(context) { granted: Boolean ->
        if (granted) {
          downloadFileWithPermission(context, fileType, fileUrl, notificationTitle, notificationDescription)
        }

        granted
      }
    }
  }
}
