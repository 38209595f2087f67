/*
 * Pairs a Kotlin type with a parent link; a null parent ends the chain.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class TypeChain(
    val type: KotlinType,
    val parent: TypeChain?,
)
