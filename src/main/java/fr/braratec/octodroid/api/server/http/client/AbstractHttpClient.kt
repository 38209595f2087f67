/*
 * Supplies the timeouts and the authentication retry counter shared by the OkHttp client builders
 * that extend this class. Persistent connections get 600-second read and write timeouts, and other
 * connections get 30 seconds; every value is returned in milliseconds. Connecting always allows 30
 * seconds.
 */
package fr.braratec.octodroid.api.server.http.client

import okhttp3.Response
import java.util.concurrent.TimeUnit

abstract class AbstractHttpClient {

    companion object {
        const val FOLLOW_REDIRECTS = true

        const val MAX_RETRY_COUNT: Int = 3

        private val connectionTimeout: Int = TimeUnit.SECONDS.toMillis(30).toInt()

        private val shortReadTimeout: Int = TimeUnit.SECONDS.toMillis(30).toInt()

        private val shortWriteTimeout: Int = TimeUnit.SECONDS.toMillis(30).toInt()

        /**
         * 600 s is 600000 ms. It is stored as Int milliseconds, and callers convert it back to
         * Long.
         */
        private val longReadTimeout: Int = TimeUnit.SECONDS.toMillis(600).toInt()
        private val longWriteTimeout: Int = TimeUnit.SECONDS.toMillis(600).toInt()
    }

    fun getConnectionTimeout(persistentConnection: Boolean): Int {
        return connectionTimeout
    }

    fun getReadTimeout(persistentConnection: Boolean): Int {
        return if (persistentConnection) {
            longReadTimeout
        } else {
            shortReadTimeout
        }
    }

    fun getWriteTimeout(persistentConnection: Boolean): Int {
        return if (persistentConnection) {
            longWriteTimeout
        } else {
            shortWriteTimeout
        }
    }

    /**
     * Counts this response plus its chain of prior responses, stopping at MAX_RETRY_COUNT. A null
     * response, or one with no prior, gives 1; a response with two priors gives 3.
     */
    fun responseCount(response: Response?): Int {
        var result = 1
        var previous = response?.priorResponse
        while (previous != null) {
            result++
            previous = previous.priorResponse
            if (result >= MAX_RETRY_COUNT || previous == null) {
                break
            }
        }
        return result
    }
}
