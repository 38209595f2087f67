/*
 * Builds OkHttp clients for plain connections, taking timeouts from AbstractHttpClient according
 * to whether the connection should be kept open. Connection failures are not retried, and
 * redirects are followed, including those between HTTP and HTTPS. Non-persistent clients ask the
 * server to close each connection, and basic auth is attached as an authenticator that answers
 * challenges up to the retry limit.
 */
package fr.braratec.octodroid.api.server.http.client

import android.text.TextUtils
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.util.concurrent.TimeUnit

object HttpClient: AbstractHttpClient() {

    @JvmStatic
    fun getOkHttpClient(persistentConnection: Boolean, useBasicAuth: Boolean, basicAuthLogin: String?, basicAuthPwd: String?): OkHttpClient {
        val client = OkHttpClient.Builder()
            .connectTimeout(getConnectionTimeout(persistentConnection).toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(getReadTimeout(persistentConnection).toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(getWriteTimeout(persistentConnection).toLong(), TimeUnit.MILLISECONDS)
            .retryOnConnectionFailure(false)
            .followRedirects(true)
            .followSslRedirects(true)

        // Add interceptor in case request shouldn't support persistent connection.
        if (!persistentConnection) {
            // A network interceptor runs for each request actually sent, including redirects and
            // auth retries, so every one of them carries the header.
            client.addNetworkInterceptor { chain ->
                // Disable "keep-alive" connection
                val request = chain.request().newBuilder()
                    .addHeader("Connection","close")
                    .build()

                chain.proceed(request)
            }
        }

        // Add authenticator in case basic authentication is enabled
        if (useBasicAuth && !TextUtils.isEmpty(basicAuthLogin) && !TextUtils.isEmpty(basicAuthPwd)) {
            client.authenticator(object : Authenticator {
                override fun authenticate(route: Route?, response: Response): Request? {
                    val credential = Credentials.basic(basicAuthLogin!!, basicAuthPwd!!)
                    // The first challenge counts 1 and the second counts 2, and both are retried
                    // with the credential. The third 401 counts 3, and returning null stops OkHttp
                    // from retrying, so that response is returned.
                    return if (responseCount(response) >= 3) {
                        null // If we've failed 3 times
                    } else response.request.newBuilder().header("Authorization", credential).build()
                }
            })
        }
        return client.build()
    }
}
