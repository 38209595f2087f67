/*
 * Exposes the reflection desc extension as a reusable Class-to-String function.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.desc

object ClassDescriptorFunction : (Class<*>) -> String {
    override fun invoke(clazz: Class<*>): String = clazz.desc
}
