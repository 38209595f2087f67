/*
 * Turns calls from other apps into screens and data in this app. Each send method logs its
 * arguments, then starts the activity intent built by IntentProvider for a file path or a URL.
 * Variants without a server pass a null serverId, and executionAction is always null.
 * getConfiguredServers reloads OctoPrintProfile from the context, then maps each profile to a
 * ServerModel. No state is kept apart from the context.
 */
package fr.braratec.octodroid.ipc

import android.content.Context
import fr.printoid.phones.ServerModel
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log

class PrintoidCommunicationExecutor(val context: Context) {


    fun sendGcodeFromFile(pathToTheFile: String){
        Log.i(TAG, "sendGcodeFromFile: $pathToTheFile")

        // Same intent as sendGcodeFromFileToServer, except that serverId is null, so no target
        // server is named.
        context.startActivity(IntentProvider.getHomeActivityPassingUriIntent(
                context,
                serverId = null,
                pathToTheFile,
                executionAction = null
        ))
    }

    fun sendGcodeFromFileToServer(pathToTheFile: String, serverId: String){
        Log.i(TAG, "sendGcodeFromFileToServer: $pathToTheFile, server: $serverId")

        context.startActivity(IntentProvider.getHomeActivityPassingUriIntent(
                context,
                serverId,
                pathToTheFile,
                executionAction = null
        ))
    }

    fun sendGcodeFromUrl(fileUrl: String){
        Log.i(TAG, "sendGcodeFromUrl: $fileUrl")

        // URL counterpart of the file methods; it uses getHomeActivityPassingUrlIntent in place of
        // the Uri builder.
        context.startActivity(IntentProvider.getHomeActivityPassingUrlIntent(
                context,
                serverId = null,
                fileUrl,
                executionAction = null
        ))
    }

    fun sendGcodeFromUrlToServer(fileUrl: String, serverId: String){
        Log.i(TAG, "sendGcodeFromUrlToServer: $fileUrl, server: $serverId")

        context.startActivity(IntentProvider.getHomeActivityPassingUrlIntent(
                context,
                serverId,
                fileUrl,
                executionAction = null
        ))
    }

    fun getConfiguredServers():List<ServerModel> {
        Log.i(TAG, "getConfiguredServers")

        // Profiles are reloaded from the context on every call, before getAllProfiles is read.
        OctoPrintProfile.load(context)

        val servers : MutableList<ServerModel> = mutableListOf()

        // The result follows the order of getAllProfiles and is an empty list when no profile
        // exists; each ServerModel takes the profileId, serverName and lastConnectionTimestamp.
        OctoPrintProfile.getAllProfiles().forEach { profile ->
            servers.add(ServerModel(profile.profileId, profile.serverName, profile.lastConnectionTimestamp))
        }
        return servers
    }

    companion object {
        private const val TAG = "CommunicationExecutor"
    }
}
