package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Returns the return type of a callable member, which must be known.
 */
object ReturnTypeExtractor : Lambda<KotlinType>(1), (CallableMemberDescriptor) -> KotlinType {
    override fun invoke(descriptor: CallableMemberDescriptor): KotlinType {
        // Throws NullPointerException when the descriptor has no return type.
        return descriptor.returnType!!
    }
}
