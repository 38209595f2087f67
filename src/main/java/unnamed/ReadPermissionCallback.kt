/*
 * When invoked with true, takes the HTTPS setting for the client type from the given profile, or
 * from OctoPrintProfile's static setting if the profile is null. It then builds an OctoPrint
 * client and constructs an upload task in a coroutine. The boolean is returned unchanged in either
 * case.
 */
package unnamed

import android.app.Activity
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.api.server.tool.upload.source.Source
import fr.braratec.octodroid.api.service.octoprint.UploadFileAsyncTask
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ReadPermissionCallback(private val context: Activity, private val source: Source, private val profile: OctoPrintProfile.Profile?, private val clientType: String, private val dest: String, private val localFilename: String) : (Boolean) -> Boolean {
    override fun invoke(r: Boolean): Boolean {
        if (r) {
            val enableHttps = if (profile != null) {
                profile.enableHttpsFor(clientType)
            } else {
                OctoPrintProfile.enableHttpsFor(clientType)
            }

            val paramNullable = ClientProvider.provideOctoPrintClient(profile, enableHttps, true, WhichClient.parse(clientType))
            // Removes every slash and dot from the path, so "/sdcard/a.gcode" becomes
            // "sdcardagcode".
            val encodedFilePath = source.path.replace("/", "").replace(".", "")

            // The task is built in a new scope on the IO dispatcher, and invoke returns without
            // waiting for that coroutine.
            CoroutineScope(Dispatchers.IO).launch {
                UploadFileAsyncTask(
                    paramNullable,
                    source,
                    dest,
                    localFilename,
                    clientType,
                    profile,
                    context,
                    encodedFilePath
                )
            }
        }

        return r
    }
}
