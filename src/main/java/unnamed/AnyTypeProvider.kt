package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.types.SimpleType

/**
 * Supplies the `Any` type of the customizer's module built-ins.
 */
class AnyTypeProvider(val customizer: JvmBuiltInsCustomizer) : Lambda<SimpleType>(0), () -> SimpleType {
    /**
     * Read anew on every call from the module descriptor held by the customizer.
     */
    override fun invoke(): SimpleType = customizer.moduleDescriptor.builtIns.anyType
}
