/*
 * Returns its argument unchanged wherever an (Any?) -> Any? function is needed.
 */
package unnamed

object IdentityLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1
}
