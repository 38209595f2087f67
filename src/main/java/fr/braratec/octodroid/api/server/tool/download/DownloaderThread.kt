/*
 * Downloads one file over HTTP on a background thread into app storage, reporting start, progress,
 * completion or failure to an OnFileDownloadStatus listener. downloadFile constructs and starts
 * the thread. run ensures the storage directory exists and computes the destination with
 * buildLocalFilePath. It then deletes any earlier copy and streams the response body to disk in
 * 2048-byte chunks. The request carries the API key from OctoPrintProfile and, when enabled for
 * the current profile and URL, basic-auth credentials. Failures are reported as codes -1 to -5,
 * and the destination file is deleted on each failure path.
 */
package fr.braratec.octodroid.api.server.tool.download

import android.content.Context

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

import kotlin.jvm.JvmStatic

import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The constructor is private, so instances come only from downloadFile, and every listener
 * callback runs on this thread rather than on the caller's.
 */
class DownloaderThread private constructor(val context: Context, private val fileType: FileType, var client: OkHttpClient, private val requestTag: String, private val fileUrl: String, var filename: String, private val fileHash: String?, private val profileId: String?, var listener: OnFileDownloadStatus) : Thread() {

    override fun run() {
        val url = fileUrl

        // ensure destination directory exists
        val dir = File(StoredFilesTool.getStorageDirectoryFor(context, fileType))
        // A failure to create the directory is ignored here and would surface when
        // FileOutputStream opens the file, which gives the -3 code below.
        try {
            if (!dir.exists()) {
                dir.mkdirs()
            }
        } catch (e: Exception) {
            // no-op
        }

        // update destination file
        val localPath = buildLocalFilePath(context, fileType, filename, fileHash, profileId)

        // delete an existing file version if needed
        StoredFilesTool.deleteFile(localPath)
        // Start is signalled after the old copy is deleted and before the request is sent.
        listener.onFileDownloadStart()
        try {
            val request = Request.Builder().url(url).tag(requestTag).addHeader("x-api-key", OctoPrintProfile.getApiKey()).addHeader("content-type", "application/json").addHeader("Content-Type", "application/json").addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)")
            val basicAuth = OctoPrintProfileAuth.getBasicAuth(OctoPrintProfile.getCurrent(), url)
            // Credentials.basic builds the Base64 "Basic" header value from the login and
            // password.
            if (basicAuth.isEnabled) {
                request.addHeader("Authorization", Credentials.basic(basicAuth.login, basicAuth.password))
            }

            val response = client.newCall(request.build()).execute()
            // A non-2xx status or a missing body goes to the -5 branch.
            if (response.isSuccessful && response.body != null) {
                val inputStream = response.body!!.byteStream()
                val outputStream = FileOutputStream(localPath)
                val totalBytes = response.body!!.contentLength().toDouble()
                val data = ByteArray(2048)
                var count = inputStream.read(data)
                var downloadedBytes = 0
                var progress = 0
                while (count != -1) {
                    outputStream.write(data, 0, count)
                    downloadedBytes += count
                    // The result is a whole-number percentage. For example, 512000 of 1024000
                    // bytes gives 50, and because totalBytes is a Double the division keeps its
                    // fraction until the final toInt.
                    val newProgress = (downloadedBytes / totalBytes * 100).toInt()

                    // only update the current progress if changed
                    if (newProgress != progress) {
                        // Chunks that leave the value unchanged, for example still 37, send
                        // nothing until it becomes 38.
                        progress = newProgress
                        listener.onProgress(progress)
                    }
                    count = inputStream.read(data)
                }
                outputStream.close()
                inputStream.close()
                response.body!!.close()

                // dispatch final result
                listener.onFileDownloaded(localPath)
                Log.i(TAG, "downloadFile.done: $localPath")
            } else {
                Log.d(TAG, "downloadFile.no response")
                response.close()
                // -5 means no usable response. The catches below give -4 for a malformed URL, -3
                // for a file that cannot be opened, -2 for other I/O errors and -1 for any other
                // exception.
                listener.onFileDownloadError(-5)

                // delete current file if present
                StoredFilesTool.deleteFile(localPath)
            }
        } catch (e: MalformedURLException) {
            Log.d(TAG, "downloadFile.MalformedURLException: ", e)
            listener.onFileDownloadError(-4)

            // delete current file if present
            StoredFilesTool.deleteFile(localPath)
        } catch (e: FileNotFoundException) {
            // This catch must precede the IOException one because FileNotFoundException is a
            // subclass of it, just as MalformedURLException is.
            Log.d(TAG, "downloadFile.FileNotFoundException: ", e)
            listener.onFileDownloadError(-3)

            // delete current file if present
            StoredFilesTool.deleteFile(localPath)
        } catch (e: IOException) {
            Log.d(TAG, "downloadFile.IOException: ", e)
            listener.onFileDownloadError(-2)

            // delete current file if present
            StoredFilesTool.deleteFile(localPath)
        } catch (e: Exception) {
            Log.d(TAG, "downloadFile.Exception: ", e)
            listener.onFileDownloadError(-1)

            // delete current file if present
            StoredFilesTool.deleteFile(localPath)
        }
    }

    companion object {

        private const val TAG = "DownloaderThread"

        /**
         * Launch an external thread for downloading the targeted file.
         */
        @JvmStatic
        fun downloadFile(context: Context, fileType: FileType, client: OkHttpClient, requestTag: String, fileUrl: String, filename: String, fileHash : String?, profileId: String?, listener: OnFileDownloadStatus): DownloaderThread {
            // The thread is started before being returned, so the caller receives an already
            // running thread.
            val thread = DownloaderThread(context, fileType, client, requestTag, fileUrl, filename, fileHash, profileId, listener)
            thread.start()
            return thread
        }

        /**
         * Both run and outside callers can use this to locate the file. With a profile id, the
         * name is formatted by StoredFilesTool using the hash, or an empty string when the hash is
         * null. Without a profile id, the raw filename is kept even if a hash is given.
         */
        @JvmStatic
        fun buildLocalFilePath(context: Context, fileType: FileType, filename: String, fileHash: String?, profileId: String?): String {
            var formattedName = filename
            if (fileHash != null && profileId != null) {
                formattedName = StoredFilesTool.formatFileNameFor(filename, fileHash, profileId)
            }
            else if (profileId != null) {
                formattedName = StoredFilesTool.formatFileNameFor(filename, "", profileId)
            }

            // prepare local filename
            return StoredFilesTool.getStorageDirectoryFor(context, fileType) + formattedName
        }
    }
}
