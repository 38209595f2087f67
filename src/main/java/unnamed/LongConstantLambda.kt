/*
 * Ignores its argument and returns the stored Long on every call.
 */
package unnamed

class LongConstantLambda(val value: Long) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        return value
    }
}
