/*
 * Supplies on demand the erased upper bound of a type parameter from the resolver. The attributes
 * take the classifier's declared default type as their default type, and the raw flag follows the
 * Java type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor

class ErasedUpperBoundProvider(
    private val resolver: JavaTypeResolver,
    private val typeParameter: TypeParameterDescriptor?,
    private val attr: JavaTypeAttributes,
    private val typeConstructor: TypeConstructor,
    private val javaType: JavaClassifierType
) : Function0<Any?> {
    /**
     * typeParameter must be non-null by the time this runs, or the call throws.
     */
    override fun invoke(): Any {
        return resolver.d.getErasedUpperBound(
            typeParameter!!,
            attr.withDefaultType(typeConstructor.getDeclarationDescriptor()?.getDefaultType()).markIsRaw(javaType.isRaw())
        )
    }
}
