/*
 * Fetches rendered timelapse videos from an OctoPrint server and reports the outcome through an
 * OnTimelapseDownloadedListener. downloadTimelapseFileExternal hands the built URL to
 * FileDownloadService and then notifies the listener with the remote name.
 * downloadTimelapseFileSafe first asks for read/write permission, then on the main dispatcher runs
 * downloadTimelapseFileInternal. That method reuses a stored copy if one exists; otherwise it
 * drives a FileDownloader while a progress dialog shows progress and allows cancelling. Every
 * FileDownloader result goes through onFileDownloaded, which exposes the file through
 * MediaStoreTool on success, maps the error code to a message on failure, and reports nothing
 * after a cancel.
 */
package fr.braratec.octodroid.api.service.tool.download

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import androidx.annotation.AnyThread
import androidx.annotation.IntRange
import androidx.annotation.UiThread

import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseRendered
import fr.braratec.octodroid.api.server.tool.download.FileDownloader
import fr.braratec.octodroid.api.server.tool.format.IpFormatter
import fr.braratec.octodroid.api.server.tool.listener.OnFileDownloadStatus
import fr.braratec.octodroid.api.service.octoprint.FileDownloadService
import fr.braratec.octodroid.api.service.octoprint.TimelapseService.OnTimelapseDownloadedListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MediaStoreTool
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.tool.file.FileType
import fr.braratec.octodroid.tool.file.StoredFilesTool
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Timelapse file downloader class.
 */
object TimelapseFileDownloader {

    /**
     * The default arguments are evaluated per call and in order, so the ip default is derived from
     * whichever profile was passed, or from the current one.
     */
    @AnyThread
    fun downloadTimelapseFileExternal(activity: HomeActivity,
                                      timelapse: TimelapseRendered,
                                      listener: OnTimelapseDownloadedListener,
                                      profile: Profile? = OctoPrintProfile.getCurrent(),
                                      ip: String = Printoid.getServerIp(profile).ip) {

        // With no profile, the HTTPS decision falls back to the OctoPrintProfile-level check for
        // the same ip.
        val enableHttps = profile?.enableHttpsFor(ip) ?: OctoPrintProfile.enableHttpsFor(ip)

        val fileUrl  = IpFormatter.buildUrl(ip,
                                            timelapse.url,
                                            enableHttps)
        val dialogTitle    = activity.getString(R.string.download_timelapse_dialog_title)
        val dialogContent  = activity.getString(R.string.download_timelapse_dialog_msg)

        // The whole transfer, including its dialog, is delegated to FileDownloadService; nothing
        // here waits for it or inspects its outcome.
        FileDownloadService.downloadFile(activity,
                                         FileType.TIMELAPSE,
                                         fileUrl,
                                         dialogTitle,
                                         dialogContent)

        // The listener is called as soon as downloadFile returns, and both paths are given the
        // timelapse's remote name rather than a local file location.
        listener.onTimelaspeDownloaded(appScopedFilePath = timelapse.name,
                                       sdcardFilePath    = timelapse.name)
    }

    /**
     * Before download a file, check permissions to read and write next, then start the downloading
     * process.
     *
     * @param activity HomeActivity
     * @param timelapse TimelapseRendered
     * @param listener OnTimelapseDownloadedListener
     * @param profile Profile
     * @param ip String
     */
    @SuppressLint("MissingPermission")
    @UiThread
    fun downloadTimelapseFileSafe(activity: HomeActivity,
                                  timelapse: TimelapseRendered,
                                  listener: OnTimelapseDownloadedListener,
                                  profile: Profile? = OctoPrintProfile.getCurrent(),
                                  ip: String = Printoid.getServerIp(profile).ip) {
        // The download is only started from the grant callback, so a refused permission simply
        // leaves the listener uncalled.
        PermissionTool.askReadWritePermission(activity) { granted ->
            if (granted) {
                // Launched on the main dispatcher because downloadTimelapseFileInternal shows and
                // dismisses a dialog and suspends on the download job.
                CoroutineScope(Dispatchers.Main).launch {
                    downloadTimelapseFileInternal(activity          = activity,
                                                  timelapseRendered = timelapse,
                                                  downloadListener  = listener,
                                                  profile           = profile,
                                                  serverIp          = ip)
                }
            }
            // The lambda's result is the grant flag itself.
            granted
        }
    }

    /* ********************************************************************************************
     * Private stuff
     * ******************************************************************************************** */
    private suspend fun downloadTimelapseFileInternal(activity: HomeActivity,
                                                      timelapseRendered: TimelapseRendered,
                                                      downloadListener: OnTimelapseDownloadedListener,
                                                      profile: Profile?,
                                                      serverIp: String) {

        // Check if the file is already present
        val filePathFound     = StoredFilesTool.getTimelapsePathFor(activity, timelapseRendered.name)
        // TextUtils.isEmpty is true for both null and an empty string, so the early return only
        // happens when a non-empty path came back, which is also why the !! below cannot throw.
        if (!TextUtils.isEmpty(filePathFound)) {
            // A stored copy is reported as both the app-scoped and the sdcard path, with no dialog
            // and no network access.
            downloadListener.onTimelaspeDownloaded(appScopedFilePath = filePathFound!!, sdcardFilePath = filePathFound)
            return
        }

        // NO: The file was not present, then, download it.
        var downloadProgress  = 0
        // A one-element array gives the dialog's cancel lambda and the download callbacks one
        // shared flag that is read when each callback fires.
        val downloadCancelled = booleanArrayOf(false)
        // The listener object is built before the dialog exists, so it reads the dialog through
        // this slot; progress reported before the slot is filled is recorded but not shown.
        val downloadDialog    = arrayOfNulls<DeterminateProgressDialog>(1)

        // The profile id comes from OctoPrintProfile, not from the profile parameter, so the local
        // path is keyed on that id.
        val profileId         = OctoPrintProfile.getProfileId()

        val enableHttps       = profile?.enableHttpsFor(serverIp) ?: OctoPrintProfile.enableHttpsFor(serverIp)
        val fileUrl           = IpFormatter.buildUrl(serverIp,
                                                     timelapseRendered.url,
                                                     enableHttps)

        // The HTTP client is selected from the SSL flag and from what WhichClient.parse derives
        // from the final URL.
        val client            = ClientProvider.provideOctoPrintClient(shouldUseSsl = enableHttps,
                                                                      whichClient = WhichClient.parse(fileUrl))

        // The local path is computed up front, so the success and error callbacks both report the
        // same location the downloader writes to.
        val localFilePath     = FileDownloader.buildLocalFilePath(context       = activity,
                                                                  fileType      = FileType.TIMELAPSE,
                                                                  filename      = timelapseRendered.name,
                                                                  fileHash      = null,
                                                                  profileId     = profileId)

        // Declared before the dialog so its cancel lambda can capture it; a cancel that lands
        // before download() returns finds null here and only stops the FileDownloader.
        var downloadJob: Job? = null

        // No hash is passed here or to buildLocalFilePath, so the file is identified by its
        // timelapse name alone.
        val fileDownloader    = FileDownloader(fileType       = FileType.TIMELAPSE,
                                               client         = client,
                                               fileUrl        = fileUrl,
                                               filename       = timelapseRendered.name,
                                               fileHash       = null,
                                               listener       = object: OnFileDownloadStatus {
                                                   // Error codes go through the same handler as
                                                   // success; only a non-zero code selects an error
                                                   // message there.
                                                   override fun onFileDownloadError(errorCode: Int) {
                                                       Log.i("TimelapseFileDownloader", "onFileDownloadError: $errorCode")
                                                       TimelapseFileDownloader.onFileDownloaded(context        = activity,
                                                                                                errorCode      = errorCode,
                                                                                                cancelled      = downloadCancelled[0],
                                                                                                fileUrl        = fileUrl,
                                                                                                remoteFilePath = timelapseRendered.name,
                                                                                                localFilePath  = localFilePath,
                                                                                                downloadListener = downloadListener)
                                                   }
                                                   override fun onFileDownloadStart() {
                                                       Log.i("TimelapseFileDownloader", "onFileDownloadStart")
                                                   }
                                                   // The filePath argument is only logged; the
                                                   // precomputed localFilePath is what gets exposed and
                                                   // reported.
                                                   override fun onFileDownloaded(filePath: String) {
                                                       Log.i("TimelapseFileDownloader", "onFileDownloaded: $filePath")
                                                       TimelapseFileDownloader.onFileDownloaded(context        = activity,
                                                                                                errorCode      = 0,
                                                                                                cancelled      = downloadCancelled[0],
                                                                                                fileUrl        = fileUrl,
                                                                                                remoteFilePath = timelapseRendered.name,
                                                                                                localFilePath  = localFilePath,
                                                                                                downloadListener = downloadListener)
                                                   }
                                                   override fun onProgress(@IntRange(from = 0, to = 100) progress: Int) {
                                                       Log.i("TimelapseFileDownloader", "onProgress: $progress")
                                                       // Progress only moves forward: after 40, a report of
                                                       // 35 is ignored and the dialog stays at 40; a first
                                                       // report of 0 changes nothing because the counter
                                                       // starts at 0.
                                                       if (progress > downloadProgress) {
                                                           downloadProgress = progress
                                                           downloadDialog[0]?.setProgress(downloadProgress)
                                                       }
                                                   }
                                               })

        // Show the progress dialog; cancelling it stops the download.
        downloadDialog[0] = DeterminateProgressDialog.show(activity,
                                                           activity.getString(R.string.download_timelapse_dialog_title),
                                                           activity.getString(R.string.download_timelapse_dialog_msg),
                                                           0) {
            // Set before stopping the transfer, so any callback triggered by the cancel sees the
            // flag and stays silent.
            downloadCancelled[0] = true
            fileDownloader.cancel()
            // Cancelling the job as well makes the join below return promptly.
            downloadJob?.cancel()
        }


        // Create and enqueue the Http job request for the file download.
        downloadJob = fileDownloader.download(activity)

        // Suspends until the job completes or is cancelled, so the dialog stays up for the whole
        // transfer; if download() returned null, the dialog is dismissed at once.
        downloadJob?.join()

        // Ok, get out of this weird place.
        downloadDialog[0]?.dismiss()
    }

    /**
     * Final step for both callbacks. The cancelled value is the flag as it stood when the callback
     * fired, and a cancelled download reports nothing to the listener.
     */
    private fun onFileDownloaded(context: Context,
                                 errorCode: Int,
                                 cancelled: Boolean,
                                 fileUrl:   String,
                                 remoteFilePath: String,
                                 localFilePath: String,
                                 downloadListener:  OnTimelapseDownloadedListener) {

        if (!cancelled) {

            // Zero means success; any other code is treated as an error.
            if (errorCode == 0) {
                // SUCCESS: The timelapse was successfully downloaded.
                val externalFileUri = MediaStoreTool.exposeMediaFile(context       = context,
                                                                     fileType      = FileType.TIMELAPSE,
                                                                     mimeType      = MediaStoreTool.getMimeTypeFor(fileUrl),
                                                                     fileName      = remoteFilePath,
                                                                     fileLocation  = localFilePath)
                // If MediaStoreTool returns no external URI, the local path is reported for both
                // fields.
                downloadListener.onTimelaspeDownloaded(appScopedFilePath = localFilePath,
                                                       sdcardFilePath    = externalFileUri ?: localFilePath)
            } else {
                // ERROR: Some errors occurred during the download
                val messageId = when(errorCode) {
                    -3   -> R.string.download_timelapse_alert_error_fnf
                    -4   -> R.string.download_timelapse_alert_error_url
                    -2   -> R.string.download_timelapse_alert_error_io
                    else -> R.string.download_timelapse_alert_error_unknown
                }

                // For example, errorCode -3 selects download_timelapse_alert_error_fnf, and a code
                // outside -2, -3 and -4, such as -1, falls to the unknown-error message.
                downloadListener.onTimelaspeDownloadIssue(messageId)
            }
        }
    }
}
