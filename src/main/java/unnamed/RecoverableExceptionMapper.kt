/*
 * Returns transform's result only when its message equals the original's message or the original's
 * toString(). It returns null when the messages differ or when transform throws.
 */
package unnamed

internal class RecoverableExceptionMapper(private val transform: (Throwable) -> Throwable) : (Throwable) -> Throwable? {
    override fun invoke(x: Throwable): Throwable? {
        val transformed = runCatching { transform(x) }.getOrElse { return null }

        return if (x.message == transformed.message || transformed.message == x.toString()) {
            transformed
        } else {
            null
        }
    }
}
