/*
 * A singleton function that ignores the given throwable and always returns null.
 */
package unnamed

object NullThrowableLambda : (Throwable?) -> Throwable? {
    override fun invoke(throwable: Throwable?) = null
}
