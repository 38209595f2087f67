/*
 * When invoked, loads the annotations on a callable's extension receiver through the
 * deserializer's annotation loader for the given message and kind, and returns an empty list when
 * the deserializer's lookup on the containing declaration gives null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

class LoadExtensionReceiverAnnotations(val deserializer: MemberDeserializer, val messageLite: MessageLite, val kind: AnnotatedCallableKind) : Function0<List<AnnotationDescriptor>> {
    override fun invoke() = deserializer.a(deserializer.a.containingDeclaration)?.let {
        deserializer.a.components.annotationAndConstantLoader.loadExtensionReceiverParameterAnnotations(it, messageLite, kind)
    }.orEmpty()
}
