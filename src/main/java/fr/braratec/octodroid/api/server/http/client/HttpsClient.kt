package fr.braratec.octodroid.api.server.http.client

import android.annotation.SuppressLint
import fr.braratec.octodroid.api.server.http.certificate.CertificateManager
import okhttp3.OkHttpClient
import java.io.FileInputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * The HTTPS variant of [HttpClient]: same timeouts, keep-alive and basic auth, plus the profile's
 * certificate choice. With auto-trust, any certificate and host name is accepted (the user's own
 * self-signed server); otherwise a certificate file, when given, is trusted beside the platform's
 * authorities and pins the LAN and WAN addresses.
 */
object HttpsClient : AbstractHttpClient() {

    @JvmStatic
    fun getOkHttpClient(persistentConnection: Boolean, useBasicAuth: Boolean, basicAuthLogin: String?, basicAuthPwd: String?,
                        certPath: String?, autoTrustCert: Boolean, lanIp: String?, wanIp: String?): OkHttpClient {
        val builder = HttpClient.getOkHttpClient(persistentConnection, useBasicAuth, basicAuthLogin, basicAuthPwd).newBuilder()

        if (autoTrustCert) {
            val trustAll = @SuppressLint("CustomX509TrustManager") object : X509TrustManager {
                @SuppressLint("TrustAllX509TrustManager")
                override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                @SuppressLint("TrustAllX509TrustManager")
                override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf(trustAll), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustAll)
                .hostnameVerifier { _, _ -> true }
        } else if (!certPath.isNullOrEmpty()) {
            CertificateManager.getCertificatePinning(certPath, lanIp, wanIp)?.let {
                // A pin is checked only on a chain already trusted, so the file's certificate is
                // trusted too: a self-signed server is then reached with its own certificate.
                val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                factory.init(null as KeyStore?)
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                keyStore.load(null, null)
                (factory.trustManagers[0] as X509TrustManager).acceptedIssuers.forEachIndexed { i, ca -> keyStore.setCertificateEntry("ca$i", ca) }
                keyStore.setCertificateEntry("profile", FileInputStream(certPath).use { file -> CertificateFactory.getInstance("X509").generateCertificate(file) })
                factory.init(keyStore)
                val trust = factory.trustManagers[0] as X509TrustManager
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, arrayOf(trust), SecureRandom())
                builder.sslSocketFactory(sslContext.socketFactory, trust).certificatePinner(it)
            }
        }

        return builder.build()
    }
}
