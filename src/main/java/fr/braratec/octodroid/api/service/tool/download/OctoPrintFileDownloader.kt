/*
 * Downloads files from the connected OctoPrint server, either in-app with a progress dialog or by
 * handing the request to Android's DownloadManager. The in-app path first reuses a copy already
 * stored for the same name and hash. Otherwise it builds the /downloads/files/<origin>/<path> URL,
 * starts a FileDownloader job and suspends until it ends. Success and error callbacks both go to
 * onFileDownloaded, which either exposes the file through MediaStore or shows an error dialog.
 * Cancelling the dialog sets a flag that suppresses that result. downloadOctoPrintFileSafe asks
 * for read/write permission before starting the in-app path on the main dispatcher.
 */
package fr.braratec.octodroid.api.service.tool.download

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import androidx.annotation.IntRange
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentManager

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.tool.download.FileDownloader
import fr.braratec.octodroid.api.server.tool.format.IpFormatter
import fr.braratec.octodroid.api.server.tool.listener.OnFileDownloadStatus
import fr.braratec.octodroid.config.BasicAuthentication
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MediaStoreTool
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.tool.file.FileExposerTool
import fr.braratec.octodroid.tool.file.FileType
import fr.braratec.octodroid.tool.file.StoredFilesTool
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import okhttp3.Credentials

import unnamed.UrlJoiner

object OctoPrintFileDownloader {

  // --------------------------------------------------
  //
  // OctoPrint file download
  //
  // --------------------------------------------------

  @UiThread
  suspend fun downloadOctoPrintFile(activity : HomeActivity,
                                    fragmentManager : FragmentManager,
                                    fd : FileDetails) {

    // A non-empty stored path means this exact file (same name and hash) is already on the device,
    // so no request is made.
    val storedFilePath = StoredFilesTool.getFilePathFor(activity, fd.name, fd.hash)


    if (!TextUtils.isEmpty(storedFilePath)) {

      // File already downloaded:

      FileExposerTool.showFileDetails(activity, R.string.download_file_done, storedFilePath ?: "")

      return

    }

    // OctoPrint HTTPS:
    val https = OctoPrintProfile.enableHttpsFor(Printoid.getServerIp().ip)

    val url = IpFormatter.buildUrl(Printoid.getServerIp().ip, "/downloads/files/" +
        fd.origin +
        "/" +
        fd.formattedPath, https)

    // These locals are captured by both the listener and the cancel lambda, so they act as the
    // shared state of this one download.
    var progressDialog : DeterminateProgressDialog? = null

    var downloadCanceled  = false

    var maxProgress = 0


    val onFileDownloadStatus : OnFileDownloadStatus = object : OnFileDownloadStatus {

      override fun onFileDownloadStart () {

        Log.i("OctoPrintFileDownloader", "onFileDownloadStart")

      }

      override fun onProgress (@IntRange(from = 0, to = 100) percent : Int) {

        Log.i("OctoPrintFileDownloader", "onProgress: $percent")

        // Progress only moves forward: after 55, a late callback with 40 is ignored, so the dialog
        // never goes backwards.
        if (percent > maxProgress) {

          maxProgress = percent

          progressDialog?.setProgress(percent)

        }

      }

      override fun onFileDownloaded (filePath : String) {

        Log.i("OctoPrintFileDownloader", "onFileDownloaded: $filePath")

        // Error code 0 signals success to onFileDownloaded. downloadCanceled is read when the
        // callback fires, so a cancel that happened earlier suppresses all result UI.
        onFileDownloaded(0, downloadCanceled, activity, fragmentManager, url, fd.name, filePath)

      }

      override fun onFileDownloadError (errorCode : Int) {

        Log.i("OctoPrintFileDownloader", "onFileDownloadError: $errorCode")

        onFileDownloaded(errorCode, downloadCanceled, activity, fragmentManager, url, fd.name, null)

      }

    }

    // Build OctoPrint client:
    val client = ClientProvider.provideOctoPrintClient(null, https, false, WhichClient.parse(url))


    // Download job, set once the download has started:
    var job : Job? = null

    val fileDownloader = FileDownloader(FileType.FILE, client, url, fd.name, fd.hash, onFileDownloadStatus)


    // Show progress dialog during the download, cancelling it stops the download:
    progressDialog = DeterminateProgressDialog.show(activity,
                                                    activity.getString(R.string.download_file_dialog_title),
                                                    activity.getString(R.string.download_file_dialog_msg),
                                                    0) {

      // The flag is set before cancelling, so any callback raised during cancellation already sees
      // it and shows nothing.
      downloadCanceled = true

      fileDownloader.cancel()

      // job is still null if the dialog is cancelled before download() has returned, because the
      // dialog is shown first.
      job?.cancel()

    }


    // BEGIN the download:
    job = fileDownloader.download(activity)

    // join() returns both on completion and on cancellation, so the dialog is dismissed in either
    // case.
    job.join()

    progressDialog?.dismiss()

  }

  /**
   * A cancelled download shows nothing. Success needs code 0 and a non-empty path. Any other
   * combination shows the error dialog, including code 0 with a missing path, which falls to the
   * unknown message.
   */
  private fun onFileDownloaded(errorCode : Int,
                               canceled : Boolean,
                               context : Context,
                               fragmentManager : FragmentManager,
                               url : String,
                               fileName : String,
                               filePath : String?) {

    if (!canceled) {

      if (errorCode == 0 && filePath != null && filePath.isNotEmpty()) {

        // File downloaded!

        // Expose file:

        val exposedFile = MediaStoreTool.exposeMediaFile(context,
                                                         FileType.FILE,
                                                         MediaStoreTool.getMimeTypeFor(url),
                                                         fileName,
                                                         filePath)

        // If exposing through MediaStore yields null, the raw downloaded path is shown instead.
        FileExposerTool.showFileDetails(context, R.string.download_file_done, exposedFile ?: filePath)

      }
      else {

        // For example, -3 selects the file-not-found text and -2 the I/O text. Any unlisted code,
        // including 0, selects the unknown-error text.
        val messageRes : Int = when(errorCode) {

          -4    -> R.string.download_file_alert_error_url

          -3    -> R.string.download_file_alert_error_fnf

          -2    -> R.string.download_file_alert_error_io

          else  -> R.string.download_file_alert_error_unknown

        }

        val title         = context.getString(R.string.download_file_alert_title)
        val msg           = context.getString(R.string.download_file_alert_msg, context.getString(messageRes))
        val errorDialog  = DialogFragment.build(title, msg)

        errorDialog.show(fragmentManager, "file-downloaded")

      }

    }

  }


  /**
   * Enqueues the download with the system DownloadManager and returns at once, with no progress or
   * result callback. The profile and ip defaults are evaluated on each call.
   */
  fun downloadOctoPrintFileAndroidApi(context : Context, filename : String, filePath : String, origin : String,
                                      profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
                                      ip: String = Printoid.getServerIp(profile).ip) {

    var path = filePath

    // "~" is percent-encoded as %7E before the path is joined into the URL.
    if (path.contains("~")) {

      path = path.replace("~", "%7E")

    }

    // OctoPrint HTTPS:
    val https = profile?.enableHttpsFor(ip) ?: OctoPrintProfile.enableHttpsFor(ip)

    // The scheme is chosen from the profile's HTTPS setting for this ip. It falls back to the
    // global setting only when the profile is null.
    val urlScheme = IpFormatter.formatUrlScheme(ip, https)
    val url = UrlJoiner.join(urlScheme, "/downloads/files/$origin/$path")

    val request = DownloadManager.Request(Uri.parse(url))

    // OctoPrint API key
    val apiKey = profile?.apiKey ?: OctoPrintProfile.getApiKey()

    // The API key goes in a header because DownloadManager makes the request itself, outside the
    // app's HTTP client.
    request.addRequestHeader("x-api-key", apiKey)

    val basicAuthentication : BasicAuthentication = OctoPrintProfileAuth.getBasicAuth(profile, url)

    // Basic credentials are added only when they are enabled for this profile and URL.
    if (basicAuthentication.isEnabled) {

      val credentials      = Credentials.basic(basicAuthentication.login, basicAuthentication.password)

      request.addRequestHeader("Authorization", credentials)

    }

    // The saved name is trimmed and has its spaces replaced, so " my part.gcode" becomes
    // "my_part.gcode", while the title keeps the original name.
    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename.trim().replace(" ", "_"))
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)

    request.setTitle(filename)
    // This later call overrides the visibility set above, so the notification also stays visible
    // after completion.
    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    request.setVisibleInDownloadsUi(true)

    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    // The download id returned by enqueue is not kept.
    manager.enqueue(request)

  }

  /**
   * The function returns after asking for permission and does not wait for the download. When
   * permission is granted, the download runs in a new main-thread scope, and the callback returns
   * allowed to the permission tool.
   */
  @SuppressLint("MissingPermission")
  @UiThread
  suspend fun downloadOctoPrintFileSafe(activity : HomeActivity,
                                        fragmentManager : FragmentManager,
                                        fd : FileDetails) {

    PermissionTool.askReadWritePermission(activity) { allowed ->

      if (allowed) {

        val mainScope = CoroutineScope(Dispatchers.Main)

        mainScope.launch {

          downloadOctoPrintFile(activity, fragmentManager, fd)

        }

      }

      allowed

    }

  }

}
