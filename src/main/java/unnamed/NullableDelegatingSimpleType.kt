/*
 * Wraps a SimpleType so it always reports itself as nullable, and replaceDelegate rewraps any new
 * delegate to keep that marking.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NullableDelegatingSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {
    override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType {
        return NullableDelegatingSimpleType(delegate)
    }

    override val isMarkedNullable: Boolean
        get() = true
}
