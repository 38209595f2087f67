/*
 * Wraps the printer server's file endpoints under "api/files", from listing and folder creation to
 * deleting, moving, selecting, printing, slicing and uploading. Most methods build a path from an
 * origin and a file name, optionally serialize a command object to JSON with Moshi, and hand it to
 * the inherited post, get or delete helpers with the target ip and profile, which default to the
 * current server and profile. getFiles also parses the listing into typed entries and stores it in
 * the profile's cache. upload3DFile builds its own multipart OkHttp request and reports start,
 * progress, success or an error code to an optional listener. Every public method is marked
 * @WorkerThread, so callers run them off the main thread.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils
import androidx.annotation.WorkerThread
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.HttpCode
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject
import fr.braratec.octodroid.api.server.octoprint.model.files.Files
import fr.braratec.octodroid.api.server.octoprint.model.files.FolderDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.GcodeFileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.ModelFileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.command.MoveFileCommand
import fr.braratec.octodroid.api.server.octoprint.model.files.command.SelectFileCommand
import fr.braratec.octodroid.api.server.octoprint.model.files.command.SliceAndPrintCommand
import fr.braratec.octodroid.api.server.octoprint.model.files.command.SliceAndSelectCommand
import fr.braratec.octodroid.api.server.octoprint.model.slicer.AfterSlicing
import fr.braratec.octodroid.api.server.tool.format.IpFormatter
import fr.braratec.octodroid.api.server.tool.listener.OnFileUploadStatus
import fr.braratec.octodroid.api.server.tool.upload.requestbody.CountingRequestBodyFactory
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool
import fr.braratec.octodroid.tool.OctoFilesTool
import fr.braratec.octodroid.tool.RawFileTool
import okhttp3.Credentials
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request

object FileServer: BaseServer() {

    private const val TAG = "FileServer"

    /**
     * Percent-encodes each "~" in a file name before it goes into a request path, e.g.
     * "part~1.gcode" becomes "part%7E1.gcode"; no other character is changed.
     */
    private fun escapeTilde(url: String): String {
        return if(url.contains("~")) {
            url.replace("~", "%7E")
        } else {
            url
        }
    }

    /**
     * Base path that every request below starts from.
     */
    override val path: String
        get() = "api/files"

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun createFolder(folderName: String, folderPath: String?, ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): Response {
        // Folders are always created under the "local" origin, and the name travels in the query
        // string; e.g. folderName "parts" with folderPath "tools" gives
        // "api/files/local?foldername=parts&path=tools".
        var filePath = "$path/local?foldername=$folderName"
        // TextUtils.isEmpty treats both null and "" as empty, so in either case the path parameter
        // is left out and the folder goes to the root.
        if (!TextUtils.isEmpty(folderPath)) {
            filePath = "$filePath&path=$folderPath"
        }

        Log.v(TAG, "createFolder.with path: $filePath")

        // No body is sent because everything the server needs is already in the query string.
        return post(ip, filePath, null, profile)
    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun deleteFile(
        filename: String,
        origin: String,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // E.g. origin "sdcard" and filename "a~b.gco" give "api/files/sdcard/a%7Eb.gco".
        val filePath = "$path/$origin/${escapeTilde(filename)}"

        Log.v(TAG, "deleteFile.with path: $filePath")

        return delete(ip, filePath, profile)

    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun getFiles(ip: String = Printoid.getServerIp().ip, profile: Profile? = OctoPrintProfile.getCurrent()): RichResponse<Files> {
        try {
            var url = path

            // The version comes from the profile's cache, so it depends on version information
            // already being stored there before this call.
            if (Printoid.getCache(profile).versions.isAtLeastVersion(1, 3, 0)) {
                // From 1.3.0 on, the listing is requested recursively
                url += "?recursive=true"
            }

            // In mocked mode no request is made and a bundled raw JSON resource stands in for the
            // server reply.
            val response = if (!Printoid.isMocked()) {
                FileServer.get(ip, url, profile)
            } else {
                val responseJson = RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_files)
                Response(responseJson)
            }

            // The polymorphic factory picks each entry's class from its "type" field:
            // "machinecode" maps to GcodeFileDetails, "model" to ModelFileDetails and "folder" to
            // FolderDetails.
            val moshi = MoshiTool.getMoshiBuilder()
                .add(
                    PolymorphicJsonAdapterFactory.of(FileObject::class.java, "type")
                        .withSubtype(GcodeFileDetails::class.java, "machinecode")
                        .withSubtype(ModelFileDetails::class.java, "model")
                        .withSubtype(FolderDetails::class.java, "folder")
                )
                .build()

            val body = response.body
            val adapter = moshi.adapter(Files::class.java)
            // fromJson can return null, e.g. for a literal JSON null; the cache then receives an
            // empty Files(), while the returned RichResponse still carries the null.
            val files = adapter.fromJson(body)

            // Store files in cache
            Printoid.getCache(profile).files = files ?: Files()

            Log.v(TAG, "getFiles.success: ${Printoid.getCache(profile).files}")
            return RichResponse(response, files)

        } catch (e: Exception) {
            // Any failure, whether network, mock resource or JSON parsing, ends here: it is logged
            // and reported, and a RichResponse is returned with no data and an error Response
            // built from the exception.
            Log.e(TAG, "getFiles.exception: ", e)
            AnalyticsHelper.sendException(e)
            val response = Response.fromException(e)
            return RichResponse(response)
        }
    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun loadFile(
        filename: String,
        origin: String,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // loadFile and printFile send the same request to the same path; they differ only in the
        // boolean passed to SelectFileCommand, false here and true in printFile.
        val selectFileCommand = SelectFileCommand(false)
        val body = moshi.adapter(SelectFileCommand::class.java).toJson(selectFileCommand)
        val filePath = "$path/$origin/${escapeTilde(filename)}"

        Log.v(TAG, "loadFile.with body: $body")

        return post(ip, filePath, body, profile)
    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun moveFile(
        file: String,
        destinationPath: String,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        val moveFileCommand = MoveFileCommand(destinationPath)
        val body = moshi.adapter(MoveFileCommand::class.java).toJson(moveFileCommand)
        // The source is always taken from the "local" origin, and file is used as given; e.g.
        // "dir/a.gcode" gives "api/files/local/dir/a.gcode".
        val filePath = "$path/local/$file"

        Log.v(TAG, "moveFile.with body: $body")

        return post(ip, filePath, body, profile)
    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun printFile(
        filename: String,
        origin: String,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // Same request as loadFile, but with the flag set to true.
        val selectFileCommand = SelectFileCommand(true)
        val body = moshi.adapter(SelectFileCommand::class.java).toJson(selectFileCommand)
        val filePath = "$path/$origin/${escapeTilde(filename)}"

        Log.v(TAG, "printFile.with body: $body")

        return post(ip, filePath, body, profile)
    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun sliceFile(
        filePath: String,
        origin: String,
        slicerKey: String,
        gcodeOutFile: String,
        printer: String,
        slicerProfile: String,
        afterSlicing: AfterSlicing,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // SELECT sends SliceAndSelectCommand with true, PRINT sends SliceAndPrintCommand with
        // true, and any other value sends SliceAndSelectCommand with false. All three are
        // serialized with SlicerServer's Moshi instance.
        val body: String = when (afterSlicing) {
            AfterSlicing.SELECT -> {
                val sliceAndSelectCommand =
                    SliceAndSelectCommand(
                        true,
                        slicerKey,
                        gcodeOutFile,
                        printer,
                        slicerProfile
                    )
                SlicerServer.moshi.adapter(SliceAndSelectCommand::class.java).toJson(sliceAndSelectCommand)
            }
            AfterSlicing.PRINT -> {
                val sliceAndPrintCommand =
                    SliceAndPrintCommand(
                        true,
                        slicerKey,
                        gcodeOutFile,
                        printer,
                        slicerProfile
                    )
                SlicerServer.moshi.adapter(SliceAndPrintCommand::class.java).toJson(sliceAndPrintCommand)
            }
            else -> {
                val sliceAndSelectCommand =
                    SliceAndSelectCommand(
                        false,
                        slicerKey,
                        gcodeOutFile,
                        printer,
                        slicerProfile
                    )
                SlicerServer.moshi.adapter(SliceAndSelectCommand::class.java).toJson(sliceAndSelectCommand)
            }
        }
        // filePath is appended as given and is not passed through escapeTilde.
        val requestPath = "$path/$origin/$filePath"

        Log.v(TAG, "sliceFile:with path: $requestPath, and body: $body")

        return post(ip, requestPath, body, profile)
    }

    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun upload3DFile(
        client: OkHttpClient,
        source: Source,
        folderPath: String?,
        origin: String,
        listener: OnFileUploadStatus? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        // A listener can see one of three kinds of error code: 415 when the file type is rejected
        // locally, the HTTP status when the server refuses the upload, or -1 when an exception is
        // thrown.
        var response: Response

        // Check target file valid types
        if (!OctoFilesTool.isValidOctoPrintFile(source.filename)) {
            // The file type is rejected before any network work, so no request is sent and the
            // source is not touched.
            listener?.onFileUploadError(415)
            response = Response("", "", HttpCode.HTTP_ERROR_UNKNOWN)

        } else {
            val file = "$path/$origin"

            Log.v(TAG, "upload3DFile.with path: $file")

            // HTTPS is decided from the profile when one is given; otherwise it falls back to the
            // global OctoPrintProfile setting for this ip.
            val baseUrl = IpFormatter.buildUrl(ip, file,
                profile?.enableHttpsFor(ip) ?: OctoPrintProfile.enableHttpsFor(ip))
            var uriString = IpFormatter.formatUrlScheme(baseUrl, profile?.enableHttpsFor(baseUrl) ?: OctoPrintProfile.enableHttpsFor(baseUrl))

            if (!TextUtils.isEmpty(folderPath)) {
                uriString = if (baseUrl.contains("?")) {
                    "$baseUrl&path=$folderPath"
                } else {
                    "$baseUrl?path=$folderPath"
                }
            }
            // Progress is reported as a whole percentage of bytes sent, e.g. 512 of 2048 gives 25;
            // when total is 0 or less, 0 is reported so the division never happens.
            try {
                // Use the provided source
                val fileUploadBody = CountingRequestBodyFactory.from(source) { transferred, total ->
                    listener?.onProgress(if (total > 0) (transferred * 100 / total).toInt() else 0)
                }

                // Compute the request parameter
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("file", source.filename, fileUploadBody)
                    .build()

                // The API key comes from the given profile, or from the global setting when
                // profile is null.
                val apiKey = profile?.apiKey ?: OctoPrintProfile.getApiKey()
                val httpRequestBuilder = Request.Builder()
                    .url(uriString)
                    .addHeader("x-api-key", apiKey)
                    .post(requestBody)

                // Add basic authentication in the header if needed
                val basicAuth = OctoPrintProfileAuth.getBasicAuth(profile, baseUrl)
                // The Authorization header is added only when basic auth is enabled for this
                // profile and baseUrl.
                if (basicAuth.isEnabled) {
                    httpRequestBuilder.addHeader(
                        "Authorization",
                        Credentials.basic(basicAuth.login, basicAuth.password)
                    )
                }
                // The start callback fires right before the blocking call, so listeners get it
                // only after the request has been fully prepared.
                listener?.onFileUploadStart()
                // execute() blocks until the server replies; progress callbacks fire while the
                // body is being written.
                val httpResponse = client.newCall(httpRequestBuilder.build()).execute()
                // The source is closed only when execute() returns; if it throws, control goes to
                // the catch block without reaching this line.
                source.close()

                // Only a successful status counts as an upload; the listener is told, and a
                // default Response is returned.
                if (httpResponse.isSuccessful) {
                    Log.i(TAG, "upload.onResponse: success")
                    // Notify the current listener
                    listener?.onFileUploaded()
                    response = Response()

                } else {
                    Log.i(TAG, "upload.onResponse: failure: ${httpResponse.code}")
                    // Notify the current listener
                    listener?.onFileUploadError(httpResponse.code)
                    // The server's status code is mapped to an HttpCode so the caller sees the
                    // same failure the listener was given.
                    response =
                        Response("", "", HttpCode.getByCode(httpResponse.code))
                }
            } catch (e: Exception) {
                // Covers failures while building the body, while building the request and during
                // the call; they are logged and reported before the listener gets -1.
                Log.e(TAG, "upload.exception: ", e)
                AnalyticsHelper.sendException(e)

                // Error
                listener?.onFileUploadError(-1)
                response = Response("", "", HttpCode.HTTP_ERROR_UNKNOWN)
            }
        }
        // Every branch above assigns response, so a single return covers the rejected, successful,
        // refused and failed cases.
        return response
    }
}
