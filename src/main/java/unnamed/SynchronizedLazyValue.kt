/*
 * Thread-safe lazy value using double-checked locking. The first read runs the initializer once
 * under the lock, stores the result in a volatile field and drops the initializer, and later reads
 * skip the lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.io.Serializable
import kotlin.InitializedLazyImpl
import kotlin.Lazy

class SynchronizedLazyValue<T>(
    lock: Any?,
    initializer: () -> T
) : Lazy<T>, Serializable {
    @JvmField
    var initializer: (() -> T)? = initializer
    @Volatile
    @JvmField
    var _value: Any? = UNINITIALIZED_VALUE
    /**
     * With no lock given, the instance synchronizes on itself.
     */
    @JvmField
    val lock = lock ?: this

    override val value: T
        get() {
            // Read field has volatile semantics
            val _v1 = _value
            if (_v1 !== UNINITIALIZED_VALUE) {
                return _v1 as T
            }

            return synchronized(lock) {
                // access with volatile semantics again for reliability inside synchronized block
                val _v2 = _value
                if (_v2 !== UNINITIALIZED_VALUE) {
                    _v2 as T
                }
                else {
                    // If the initializer throws, _value stays uninitialized, so the next read
                    // retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Releases whatever the initializer captured; it is never needed again because
                    // _value is now set.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    /**
     * Serialization forces initialization and writes only the computed value.
     */
    private fun writeReplace(): Any = InitializedLazyImpl(value)
}
