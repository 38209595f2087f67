/*
 * A suspend predicate that returns true exactly when its argument is non-null.
 */
package unnamed

class NullCheckSuspendLambda : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean {
        return value != null
    }
}
