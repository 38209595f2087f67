package fr.braratec.octodroid.api.service.octoprint

import android.app.Activity
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.config.OctoPrintProfile
import okhttp3.OkHttpClient

/**
 * Uploads [source] as [filename] into [path] once the read permission is granted: the same work as
 * [uploadFile], with the progress dialog under [uploadTag]. Call it off the main thread.
 */
fun UploadFileAsyncTask(
    client      : OkHttpClient,
    source      : Source,
    path        : String,
    filename    : String,
    userId      : String,
    profile     : OctoPrintProfile.Profile?,
    activity    : Activity,
    uploadTag   : String,
) = uploadFile(client, source, path, filename, userId, profile, activity, uploadTag)
