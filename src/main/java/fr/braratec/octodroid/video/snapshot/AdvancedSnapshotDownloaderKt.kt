/*
 * Holds the default snapshot timeout, ten seconds (10000 ms), and the negative error codes passed
 * to the error callback.
 */
package fr.braratec.octodroid.video.snapshot

import java.util.concurrent.TimeUnit

internal val DEFAULT_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(10).toInt()
internal const val ERROR_EXCEPTION = -1
internal const val ERROR_TIMEOUT = -2
internal const val ERROR_ENCODING = -3
