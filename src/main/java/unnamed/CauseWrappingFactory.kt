package unnamed

import java.lang.reflect.Constructor

import kotlin.jvm.internal.Lambda

/**
 * Creates a new exception through the no-argument [exceptionConstructor] and sets the given
 * exception as its cause.
 */
class CauseWrappingFactory(@JvmField val exceptionConstructor: Constructor<*>) :
        Lambda<Throwable>(1), (Throwable) -> Throwable {
    override fun invoke(cause: Throwable): Throwable {
        // The constructor must take no arguments, and anything it throws propagates. initCause
        // throws if a cause is already set.
        val result = exceptionConstructor.newInstance() as Throwable
        result.initCause(cause)
        return result
    }
}
