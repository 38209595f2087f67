/*
 * Wraps a TypeDeserializer as a function, so each call passes a ProtoBuf type to its simpleType
 * and returns that result.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.SimpleType

internal class TypeDeserializerSimpleTypeFunction(private val deserializer: TypeDeserializer) : (ProtoBuf.Type) -> SimpleType {
    override fun invoke(type: ProtoBuf.Type): SimpleType = deserializer.simpleType(type)
}
