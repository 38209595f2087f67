/*
 * Chooses between the plain and TLS client builders and gathers their inputs. getDefaultClient
 * takes credentials directly and always builds a non-persistent client. getOctoPrintClient looks
 * up basic-auth settings for the target domain and, for TLS, also passes the certificate and
 * address settings from the given profile, or from the current one when no profile is given.
 */
package fr.braratec.octodroid.api.server.http.client

import android.text.TextUtils
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import okhttp3.OkHttpClient

object ClientManager {

    @JvmStatic
    @JvmOverloads
    fun getDefaultClient(basicAuthLogin: String? = null, basicAuthPwd: String? = null, shouldUseSSL: Boolean = false): OkHttpClient {
        // Basic auth is enabled only when both login and password are non-empty, so a login alone
        // sends no credentials.
        val useBasicAuth = !TextUtils.isEmpty(basicAuthLogin) && !TextUtils.isEmpty(basicAuthPwd)

        val okHttpClient: OkHttpClient = if (shouldUseSSL) {
            HttpsClient.getOkHttpClient(false, useBasicAuth, basicAuthLogin, basicAuthPwd, null, false, null, null)
        } else {
            HttpClient.getOkHttpClient(false, useBasicAuth, basicAuthLogin, basicAuthPwd)
        }
        return okHttpClient
    }

    @JvmStatic
    @JvmOverloads
    fun getOctoPrintClient(
        persistentConnection: Boolean = false,
        shouldUseSSL: Boolean = false,
        profile: OctoPrintProfile.Profile? = null,
        whichClient: WhichClient = WhichClient.OTHER
    ): OkHttpClient {
        // The domain comes from whichClient, so the default OTHER passes an empty domain to the
        // lookup.
        val basicAuth = OctoPrintProfileAuth.getBasicAuth(profile, whichClient.domain)

        val okHttpClient: OkHttpClient = if (shouldUseSSL) {
            // Without a profile, the current profile supplies the certificate settings. If there
            // is no current profile either, they pass as null and auto-trust passes as false.
            if (profile == null) {
                HttpsClient.getOkHttpClient(persistentConnection, basicAuth.isEnabled, basicAuth.login, basicAuth.password,
                    OctoPrintProfile.getCurrent()?.certPath,
                    OctoPrintProfile.getCurrent()?.isAutoTrustCert ?: false,
                    OctoPrintProfile.getCurrent()?.formattedLanIp,
                    OctoPrintProfile.getCurrent()?.formattedWanIp
                )
            } else {
                HttpsClient.getOkHttpClient(persistentConnection, basicAuth.isEnabled, basicAuth.login, basicAuth.password,
                    profile.certPath, profile.isAutoTrustCert, profile.formattedLanIp, profile.formattedWanIp)
            }
        } else {
            HttpClient.getOkHttpClient(persistentConnection, basicAuth.isEnabled, basicAuth.login, basicAuth.password)
        }
        return okHttpClient
    }
}
