/*
 * Downloads one remote file into the app's storage for its file type with OkHttp, and reports
 * start, integer progress, completion or a negative error code to an OnFileDownloadStatus listener
 * on the main thread. The constructor only stores the request inputs; download starts an IO
 * coroutine that builds the target path, sends the authenticated request, streams the body to disk
 * and deletes the partial file on any failure. The request tag is set only inside download, so
 * cancel has no effect until download has run that far. buildLocalFilePath is a companion
 * function, so a local path can be computed without an instance.
 */
package fr.braratec.octodroid.api.server.tool.download

import android.content.Context

import fr.braratec.octodroid.api.server.http.ClientDisconnection
import fr.braratec.octodroid.api.server.tool.listener.OnFileDownloadStatus
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.file.FileType
import fr.braratec.octodroid.tool.file.StoredFilesTool

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * The profile default is evaluated when the object is constructed, so later profile switches do
 * not change an existing downloader; a null profile means no API key, no basic auth and a bare
 * filename.
 */
class FileDownloader(fileType: FileType,
                     client: OkHttpClient,
                     fileUrl: String,
                     filename: String,
                     fileHash: String? = null,
                     listener: OnFileDownloadStatus,
                     profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {

    private val fileType: FileType
    private val client: OkHttpClient
    private val fileUrl: String
    private val filename: String
    private val fileHash: String?
    private val listener: OnFileDownloadStatus

    private val profile: OctoPrintProfile.Profile?
    private var callTag: String? = null

    init {
        this.fileType = fileType
        this.client = client
        this.fileUrl = fileUrl
        this.filename = filename
        this.fileHash = fileHash
        this.listener = listener
        this.profile = profile
    }

    /**
     * Returns null and does nothing when download has not yet set the tag; otherwise it asks
     * ClientDisconnection to cancel the calls on this client that carry the tag.
     */
    fun cancel(): Unit? {
        return callTag?.let {
            ClientDisconnection.cancelOkHttpClient(client, it)
        }
    }

    /**
     * The returned Job runs in its own new scope, not the caller's, so cancelling the caller does
     * not stop the transfer; the function returns as soon as the coroutine is launched.
     */
    suspend fun download(context: Context): Job {
        return CoroutineScope(Dispatchers.IO).launch {
            val fileDir = File(StoredFilesTool.getStorageDirectoryFor(context, fileType))

            // A failed mkdirs is ignored here; opening the output stream later then throws
            // FileNotFoundException, which is reported as -3.
            try {
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
            } catch (e: Exception) {
                // Do nothing
            }

            val localFilePath = buildLocalFilePath(context, fileType, filename, fileHash, profile?.profileId)

            StoredFilesTool.deleteFile(localFilePath)
            callTag = fileUrl.replace("/", "").replace(".", "")

            withContext(Dispatchers.Main) {
                listener.onFileDownloadStart()
            }

            try {
                val requestBuilder = Request.Builder().url(fileUrl).tag(callTag)
                        .addHeader("content-type", "application/json")
                        .addHeader("Content-Type", "application/json")
                        .addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)")

                // The API key is sent whenever a profile exists, and basic auth is looked up for
                // this specific URL and added only when it is enabled.
                profile?.let {
                    requestBuilder.addHeader("x-api-key", profile.apiKey)

                    // Basic auth
                    val basicAuth = OctoPrintProfileAuth.getBasicAuth(it, fileUrl)

                    if (basicAuth.isEnabled) {
                        val credential = Credentials.basic(basicAuth.login, basicAuth.password)
                        requestBuilder.addHeader("Authorization", credential)
                    }
                }

                // execute blocks, which is why the whole body runs on Dispatchers.IO; a network
                // failure throws IOException and lands in the -2 branch.
                val httpClientResponse: Response = client.newCall(requestBuilder.build()).execute()
                val response: Response? = httpClientResponse

                // With no body or an unsuccessful status the download reports -5; the other codes
                // are -4 for a malformed URL, -3 for a missing file, -2 for other I/O errors and
                // -1 for anything else.
                if (response?.body != null && response.isSuccessful) {
                    val bodyStream = response.body!!.byteStream()

                    // Create the file in the local folder
                    val fileOutputStream = FileOutputStream(localFilePath)
                    val fileSize = response.body!!.contentLength()
                    var total = 0
                    var progress = 0
                    val buffer = ByteArray(2048)
                    var v: Int = bodyStream.read(buffer)

                    while (v != -1) {
                        fileOutputStream.write(buffer, 0, v)
                        total += v

                        // Example: with a 10000-byte body, after the first 2048-byte read the
                        // value is 20.48, truncated to 20.
                        val progressUpdated = ((total.toDouble() / fileSize) * 100).toInt()
                        // The listener is called only when the integer percentage changes, not on
                        // every buffer read.
                        if (progressUpdated != progress) { // Pourcentage
                            progress = progressUpdated
                            withContext(Dispatchers.Main) {
                                listener.onProgress(progress)
                            }
                        }
                        v = bodyStream.read(buffer)
                    }

                    fileOutputStream.close()
                    bodyStream.close()

                    response.body!!.close()

                    // Success is reported only after both streams and the response body are
                    // closed.
                    Log.i( "FileDownloader", "downloadFile.done: $localFilePath")
                    // The file is downloaded
                    withContext(Dispatchers.Main) {
                        listener.onFileDownloaded(localFilePath)
                    }
                } else {
                    Log.d( "FileDownloader", "downloadFile.no response")
                    // Closing the response here releases its connection even though the body is
                    // not read.
                    response?.close()

                    // No response, clean the local folder
                    StoredFilesTool.deleteFile(localFilePath)

                    withContext(Dispatchers.Main) {
                        listener.onFileDownloadError(-5)
                    }
                }
            } catch (e: MalformedURLException) {
                Log.d("FileDownloader", "downloadFile.MalformedURLException: ", e)

                // Clean interrupted download
                StoredFilesTool.deleteFile(localFilePath)

                withContext(Dispatchers.Main) {
                    listener.onFileDownloadError(-4)
                }
            } catch (e: FileNotFoundException) {
                // FileNotFoundException and MalformedURLException both extend IOException, so
                // these catches must stay ahead of the IOException one or they would never be
                // reached.
                Log.d("FileDownloader", "downloadFile.FileNotFoundException: ", e)

                // Clean interrupted download
                StoredFilesTool.deleteFile(localFilePath)

                withContext(Dispatchers.Main) {
                    listener.onFileDownloadError(-3)
                }
            } catch (e: IOException) {
                Log.d("FileDownloader", "downloadFile.IOException: ", e)

                // Clean interrupted download
                StoredFilesTool.deleteFile(localFilePath)

                withContext(Dispatchers.Main) {
                    listener.onFileDownloadError(-2)
                }
            } catch (e: Exception) {
                // Any other exception still removes the partial file before reporting -1.
                Log.d("FileDownloader", "downloadFile.Exception: ", e)

                // Clean interrupted download
                StoredFilesTool.deleteFile(localFilePath)

                withContext(Dispatchers.Main) {
                    listener.onFileDownloadError(-1)
                }
            }
        }
    }

    companion object {
        fun buildLocalFilePath(context: Context,
                               fileType: FileType,
                               filename: String,
                               fileHash: String?,
                               profileId: String?): String {

            var localFileName = filename

            // With a hash and a profile ID the name is formatted with both; with only a profile ID
            // an empty hash is passed; with no profile ID the filename is used as given, even if a
            // hash exists.
            if (fileHash != null && profileId != null) {
                localFileName = StoredFilesTool.formatFileNameFor(localFileName, fileHash, profileId)
            } else if (profileId != null) {
                localFileName = StoredFilesTool.formatFileNameFor(localFileName, "", profileId)
            }

            // The directory and name are joined without adding a separator, so the directory
            // string must already end with one.
            return "${StoredFilesTool.getStorageDirectoryFor(context, fileType)}$localFileName"
        }
    }
}
