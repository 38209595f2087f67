package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Throws NullPointerException when a is null; 1.5f and 2f give 3.5f.
 */
fun addFloats(a: Float?, b: Float): Float? {
    return a!! + b
}

fun createIoScope(second: String?, third: String): CoroutineScope {
    // Fails when second is null, reporting it under the parameter name third
    Intrinsics.checkNotNullParameter(second, third)
    return CoroutineScope(Dispatchers.IO)
}

/**
 * The services' start of a request: the address must be given (a null one fails, named as given)
 * and the work runs in a new scope on the IO dispatcher. withTag and appendExceptionLabel, which
 * sat here, were Firebase's and recyclerview's own helpers, which the served libraries keep.
 */
object NonNullChecker {
    @JvmStatic
    fun requireNonNull(value: String?, name: String): CoroutineScope = createIoScope(value, name)
}
