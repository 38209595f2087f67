/*
 * Runs file operations against an OctoPrint server and reports each result back on the main
 * thread. Each async method starts a new CoroutineScope on Dispatchers.IO and makes the matching
 * blocking FileServer request. It then moves to Dispatchers.Main and hands the Response to a
 * notifier or handler object, which gets the optional listener. Uploads turn a File or content Uri
 * into a Source through SourceFactory, then go through showUploadChoice. The default ip and
 * profile come from Printoid.getServerIp() and OctoPrintProfile.getCurrent(), read again on every
 * call that omits them.
 */
package fr.braratec.octodroid.api.service.octoprint

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.annotation.AnyThread
import androidx.annotation.UiThread
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentManager
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.FileServer
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.Files
import fr.braratec.octodroid.api.server.octoprint.model.slicer.AfterSlicing
import fr.braratec.octodroid.api.server.tool.listener.OnCommandListener
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.api.server.tool.upload.source.SourceFactory
import fr.braratec.octodroid.api.service.tool.download.OctoPrintFileDownloader
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.PermissionTool
import fr.braratec.octodroid.tool.file.AbstractFilesTool
import fr.braratec.octodroid.tool.file.LocalStorageFilesTool
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.dialog.Toast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ReadPermissionCallback
import unnamed.UploadToOctoPrintListener
import unnamed.UploadToSdCardListener

object FileService {

    /**
     * Log tag used only by uploadFromUri.
     */
    private const val TAG = "FileService"

    /**
     * Asks where to upload when the printer's SD card is ready, else uploads locally once the read permission is granted.
     */
    @UiThread
    fun showUploadChoice(
        activity: Activity,
        source: Source,
        destinationFolderPath: String?,
        ip: String,
        profile: OctoPrintProfile.Profile?,
    ) {
        // The choice comes from cached printer state for this profile, so no request is made here.
        if (Printoid.getCache(profile).printer.sd.ready) {
            val alertDialogBuilder = AlertDialog.Builder(activity, ThemeManager.getAlertDialogTheme())
            alertDialogBuilder.setTitle(activity.getString(R.string.upload_file_title))
            alertDialogBuilder.setMessage(activity.getString(R.string.upload_file_message, source.filename))
            // Both buttons get the same activity, source, folder, ip and profile, so they differ
            // only in where the same file ends up.
            alertDialogBuilder.setPositiveButton(
                activity.getString(R.string.upload_location_octoprint),
                UploadToOctoPrintListener(activity, source, destinationFolderPath, ip, profile)
            )
            alertDialogBuilder.setNegativeButton(
                activity.getString(R.string.upload_location_sdcard),
                UploadToSdCardListener(activity, source, destinationFolderPath, ip, profile)
            )
            // A null listener on the neutral button just dismisses the dialog, so no upload
            // starts.
            alertDialogBuilder.setNeutralButton(R.string.cancel, null)
            alertDialogBuilder.show()
        } else {
            // When the SD card isn't ready, no dialog is shown. A null folder becomes an empty
            // string, and "local" is passed as the target, after the read permission is granted.
            PermissionTool.askReadPermission(
                activity,
                ReadPermissionCallback(activity, source, profile, ip, destinationFolderPath ?: "", "local")
            )
        }
    }

    /**
     * The returned Job belongs to a fresh, unparented scope, so nothing cancels it with the
     * activity. Keep the Job to stop the request early.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun createFolderAsync(
        activity: HomeActivity, folderName: String, path: String?, listener: OnCommandListener?,
        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            // This blocking call runs on an IO thread, away from the caller's thread.
            val response: Response = FileServer.createFolder(folderName, path, ip, profile)
            // The handler runs on the main thread because it receives the activity and may act on
            // it and the listener.
            withContext(Dispatchers.Main) {
                CreateFolderResultHandler(response, activity, listener).run()
            }
        }

    /**
     * filename and origin go to FileServer.deleteFile unchanged. With no listener, the notifier is
     * still built and run with null.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun deleteFileAsync(
        filename: String, origin: String, listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            val response: Response = FileServer.deleteFile(filename, origin, ip, profile)
            withContext(Dispatchers.Main) {
                DeleteCompletionNotifier(listener, response).run()
            }
        }

    /**
     * Here profile comes before ip, and the default ip is derived from that profile through
     * getServerIp(profile). The other methods use getServerIp() with no argument. The whole
     * download runs on IO, with no main-thread step here.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun downloadFileAndroidApiAsync(
        context: Context, filename: String, filePath: String, origin: String, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
        ip: String = Printoid.getServerIp(profile).ip,
    ): Job = CoroutineScope(Dispatchers.IO)
        .launch { OctoPrintFileDownloader.downloadOctoPrintFileAndroidApi(context, filename, filePath, origin, profile, ip) }

    /**
     * Launched on the main dispatcher, so DownloadFileTask is created on the UI thread. Everything
     * it needs comes from the activity, the fragment manager and fd, not from an ip or profile
     * argument.
     */
    @UiThread
    @JvmStatic
    fun downloadFileAsync(
        context: HomeActivity, fragmentManager: FragmentManager, fd: FileDetails
    ): Job = CoroutineScope(Dispatchers.Main)
        .launch { DownloadFileTask(context, fragmentManager, fd) }

    /**
     * Synchronous: it blocks until FileServer.getFiles returns, so it must not be called on the
     * main thread. The RichResponse is returned as is.
     */
    @WorkerThread
    @JvmStatic
    @JvmOverloads
    fun getFiles(
        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<Files> = FileServer.getFiles(ip, profile)

    /**
     * There is no switch to Main in this method. FetchFilesTask.run executes on the IO dispatcher
     * and gets the listener directly.
     */
    @WorkerThread
    @JvmStatic
    @JvmOverloads
    fun getFilesAsync(
        listener: OnFetchListener<Files>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job {
        return CoroutineScope(Dispatchers.IO)
            .launch {
                // The ip and profile are fixed when the call is made, so a later profile change
                // doesn't affect this fetch.
                FetchFilesTask(ip, profile, listener).run()
            }
    }

    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun loadFileAsync(
        filename: String, origin: String, listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            // filename and origin are passed as is. The Response, including failures, is only
            // looked at by the notifier.
            val response: Response = FileServer.loadFile(filename, origin, ip, profile)
            withContext(Dispatchers.Main) {
                FileCommandCompletionNotifier(listener, response).run()
            }
        }

    /**
     * file and destinationPath go to FileServer.moveFile unchanged, and the result goes to the
     * listener on the main thread.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun moveFileAsync(
        file: String, destinationPath: String, listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            val response: Response = FileServer.moveFile(file, destinationPath, ip, profile)
            withContext(Dispatchers.Main) {
                FileOperationCompletionNotifier(listener, response).run()
            }
        }

    /**
     * The print request and its completion report follow the same IO then Main pattern as
     * loadFileAsync, with its own notifier type.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun printFileAsync(
        filename: String, origin: String, listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip, profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            val response: Response = FileServer.printFile(filename, origin, ip, profile)
            withContext(Dispatchers.Main) {
                FileRequestCompletionNotifier(listener, response).run()
            }
        }

    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun sliceFileAsync(
        filePath: String,
        origin: String,
        slicerKey: String,
        gcodeOutFile: String,
        printer: String,
        slicerProfile: String,
        afterSlicing: AfterSlicing,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            // Every slicing argument is forwarded to FileServer.sliceFile in the same order, with
            // afterSlicing passed through untouched.
            val response: Response =
                FileServer.sliceFile(filePath, origin, slicerKey, gcodeOutFile, printer, slicerProfile, afterSlicing, ip, profile)
            withContext(Dispatchers.Main) {
                FileTaskCompletionNotifier(listener, response).run()
            }
        }

    /**
     * Returns false only for a null file. True means the upload choice was started, not that the
     * upload succeeded; the upload happens later from the dialog buttons or the permission
     * callback.
     */
    @UiThread
    @JvmStatic
    @JvmOverloads
    fun uploadFromFile(
        activity: Activity, file: File?, destinationFolderPath: String? = null, ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
    ): Boolean {

        if (file == null) {
            // The error toast shows before returning false, so callers don't need to report a null
            // file themselves.
            Toast(activity).pop(activity.getString(R.string.upload_error_file_not_found), Toast.Type.ERROR)
            return false
        }

        val source = SourceFactory.from(file)

        showUploadChoice(activity, source, destinationFolderPath, ip, profile)

        return true
    }

    /**
     * Unlike uploadFromFile, this returns nothing. A null uri returns quietly without a toast.
     */
    @UiThread
    @JvmStatic
    @JvmOverloads
    fun uploadFromUri(
        activity: Activity, uri: Uri?, destinationFolderPath: String? = null, ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
    ) {
        Log.i(TAG, "uploadFromUri.uri: $uri")

        if (uri == null) {
            return
        }

        // The resolved path is only logged. The upload reads from the content stream below, not
        // from this path.
        Log.i(TAG, "uploadFromUri.path: " + LocalStorageFilesTool.getPath(activity, uri))

        try {
            // The stream and the filename are both needed. TextUtils.isEmpty rejects a filename
            // that is null or "".
            val inputStream = AbstractFilesTool.getInputStream(activity, uri)
            val filename = AbstractFilesTool.getFilename(activity, uri)

            if (inputStream == null || TextUtils.isEmpty(filename)) {
                Log.w(TAG, "uploadFromUri.can't handle uri properly")
                Toast(activity).pop(activity.getString(R.string.upload_error_file_not_found), Toast.Type.ERROR)
                return
            }

            // The stream isn't closed here; it stays open inside the Source for the upload that
            // follows the user's choice.
            val source = SourceFactory.from(inputStream, filename)

            showUploadChoice(activity, source, destinationFolderPath, ip, profile)
        } catch (e: Exception) {
            // Any exception from reading the Uri, building the Source or showing the choice ends
            // here with the same toast. Only this fixed warning is logged, not the exception.
            Log.w(TAG, "uploadFromUri.source is null")
            Toast(activity).pop(activity.getString(R.string.upload_error_file_not_found), Toast.Type.ERROR)
        }
    }
}
