/*
 * Caches OkHttp clients in three maps keyed by strings, so callers reuse one client per key
 * instead of building a new one on every request. The static provide methods get the shared
 * provider from the application object and look up the key under one lock. On a miss they build a
 * client through ClientManager and store it under the same lock. Lookup and store are separate
 * locked sections, so two threads that miss at once may both build a client, and the later store
 * replaces the earlier one.
 */
package fr.braratec.octodroid.api.server.http

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.client.ClientManager
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log
import okhttp3.OkHttpClient

class ClientProvider {

    /**
     * Single monitor guarding all three maps; every read, write and clear of them happens inside a
     * block on it.
     */
    private val lock = Any()

    private val defaultClients: HashMap<String, OkHttpClient>
    private val octoPrintClients: HashMap<String, OkHttpClient>
    /**
     * Holds clients built with persistent set to true, separate from octoPrintClients, so
     * persistent and non-persistent requests with the same key get different clients.
     */
    private val persistentOctoPrintClients: HashMap<String, OkHttpClient>

    init {
        this.defaultClients = HashMap()
        this.octoPrintClients = HashMap()
        this.persistentOctoPrintClients = HashMap()
    }

    companion object {

        const val CLIENT_KEY_OCTOEVERYWHERE = "client.octoeverywhere"
        const val CLIENT_KEY_CULTS = "client.cults"

        @JvmStatic
        fun clearAll() {

            val clientProvider = Printoid.get().getHttpClients()

            // The OctoPrint maps and the default map are cleared in two separate locked blocks, so
            // another thread can briefly find the OctoPrint maps empty while default clients are
            // still cached.
            synchronized (clientProvider.lock) {
                clientProvider.octoPrintClients.clear()
                clientProvider.persistentOctoPrintClients.clear()
            }

            synchronized (clientProvider.lock) {
                clientProvider.defaultClients.clear()
            }
        }

        /**
         * Only the key selects the cached client; the credentials and SSL flag matter only when
         * the first client for a key is built, and later calls with the same key get that client
         * whatever they pass.
         */
        @JvmStatic
        @JvmOverloads
        fun provideDefaultClient(
                key: String = "default",
                basicAuthLogin: String? = null,
                basicAuthPassword: String? = null,
                shouldUseSsl: Boolean = false): OkHttpClient {

            val clientProvider = Printoid.get().getHttpClients()
            var client: OkHttpClient? = synchronized(clientProvider.lock) {
                if (clientProvider.defaultClients.containsKey(key)) {
                    clientProvider.defaultClients[key]
                } else null
            }

            // No client created yet.
            if (client == null) {

                // Create the new one.
                client = ClientManager.getDefaultClient(basicAuthLogin, basicAuthPassword, shouldUseSsl)

                // Save it in memory.
                synchronized(clientProvider.lock) {
                    clientProvider.defaultClients[key] = client
                }

                Log.i("ClientProvider", "provide new default client for key $key")
            }
            else {
                Log.d("ClientProvider", "provide existing default client for key $key")
            }

            return client
        }

        @JvmStatic
        @JvmOverloads
        fun provideOctoPrintClient(
                profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
                shouldUseSsl: Boolean = false,
                persistent: Boolean = false,
                whichClient: WhichClient = WhichClient.OTHER): OkHttpClient {

            val clientProvider = Printoid.get().getHttpClients()
            // Uses the given profile's id, or the current profile id when profile is null, and
            // falls back to "default" when the id is empty.
            val profileId = (profile?.profileId ?: OctoPrintProfile.getProfileId()).ifEmpty { "default" }.ifEmpty { OctoPrintProfile.getProfileId() }

            // Retrieve existing client.
            val key = "${profileId.ifEmpty { "default" }}_ssl=${shouldUseSsl}_client=${whichClient.name}"
            // The key joins profile id, SSL flag and client kind, e.g. an empty id with SSL on and
            // the default kind gives "default_ssl=true_client=OTHER".
            var client: OkHttpClient? = synchronized(clientProvider.lock) {
                // The persistent flag decides which map is searched, so a client cached in the
                // other map is never returned.
                if (persistent.not() && clientProvider.octoPrintClients.containsKey(key)) {
                    clientProvider.octoPrintClients[key]
                }

                else if (persistent && clientProvider.persistentOctoPrintClients.containsKey(key)) {
                    clientProvider.persistentOctoPrintClients[key]
                }

                else null
            }

            // No client created yet.
            if (client == null) {
                // Create the new one.
                client = ClientManager.getOctoPrintClient(persistent, shouldUseSsl, profile, whichClient)

                // The key is rebuilt the same way as for the lookup; with a null profile the
                // current profile id is read again, so a profile switch in between stores the
                // client under a different key.
                val addProfileId = (profile?.profileId ?: OctoPrintProfile.getProfileId()).ifEmpty { "default" }.ifEmpty { OctoPrintProfile.getProfileId() }
                val addKey = "${addProfileId.ifEmpty { "default" }}_ssl=${shouldUseSsl}_client=${whichClient.name}"

                // Save it in memory.
                synchronized(clientProvider.lock) {
                    if (persistent.not()) {
                        clientProvider.octoPrintClients[addKey] = client
                    }
                    else {
                        clientProvider.persistentOctoPrintClients[addKey] = client
                    }
                }

                Log.i("ClientProvider", "provide new octoprint client for profile $profile (persistent: $persistent)")
            }
            else {
                Log.d("ClientProvider", "provide existing octoprint client for profile $profile (persistent: $persistent)")
            }

            return client
        }
    }
}
