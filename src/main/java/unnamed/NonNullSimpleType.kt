/*
 * Wraps a SimpleType so it always reports itself as not marked nullable. replaceDelegate rewraps
 * the new delegate, so that view survives delegate replacement.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleType
import kotlin.reflect.jvm.internal.impl.types.DelegatingSimpleTypeImpl
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class NonNullSimpleType(delegate: SimpleType) : DelegatingSimpleTypeImpl(delegate) {
  override fun replaceDelegate(delegate: SimpleType): DelegatingSimpleType = NonNullSimpleType(delegate)
  override fun isMarkedNullable(): Boolean = false
}
