/*
 * Builds a new throwable by calling the stored constructor with the given throwable as its only
 * argument.
 */
package unnamed

import java.lang.reflect.Constructor

class ThrowableFactory(val constructor: Constructor<*>) : (Throwable) -> Throwable {
    override fun invoke(e: Throwable) = constructor.newInstance(e) as Throwable
}
