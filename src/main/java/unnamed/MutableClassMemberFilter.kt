/*
 * Predicate over member descriptors that is true only for DECLARATION members whose container,
 * cast to ClassDescriptor, passes isMutable on customizer.b. Other kinds return false before the
 * cast, and a non-class container throws.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

class MutableClassMemberFilter(val customizer: JvmBuiltInsCustomizer) : Lambda<Boolean>(1), Function1<CallableMemberDescriptor, Boolean> {
    override fun invoke(descriptor: CallableMemberDescriptor): Boolean {
        return descriptor.kind === CallableMemberDescriptor.Kind.DECLARATION && customizer.b.isMutable(
            descriptor.containingDeclaration as ClassDescriptor
        )
    }
}
