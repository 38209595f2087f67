/*
 * Starts an upload of a file by handing its arguments to FileServer.upload3DFile, together with a
 * new UploadProgressDialogUpdater built from the activity, source, client and upload tag.
 */
package fr.braratec.octodroid.api.service.octoprint

import android.app.Activity
import fr.braratec.octodroid.api.server.octoprint.FileServer
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.config.OctoPrintProfile
import okhttp3.OkHttpClient

fun uploadFile(
    client      : OkHttpClient,
    source      : Source,
    path        : String,
    filename    : String,
    userId      : String,
    profile     : OctoPrintProfile.Profile?,
    activity    : Activity,
    uploadTag   : String,
) {

    // A new updater is created on each call and is passed between filename and userId, so the
    // argument order differs from this function's parameters.
    FileServer.upload3DFile(client, source, path, filename, UploadProgressDialogUpdater(activity, source, client, uploadTag), userId, profile)
}
