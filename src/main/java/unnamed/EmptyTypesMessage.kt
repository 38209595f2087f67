/*
 * Builds an error message listing the given types, computed only when invoked.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.SimpleType

class EmptyTypesMessage(
    private val types: LinkedHashSet<SimpleType>
) : Function0<String> {
    override fun invoke(): String {
        return "This collections cannot be empty! input types: " + types.joinToString()
    }
}
