/*
 * Defers loading the annotations on one value parameter. When invoked, it asks the owner's
 * annotation loader for them using the stored container, message, callable kind, start and
 * parameter proto, and returns them copied into a list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scroll

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.jvm.internal.Lambda

class ArgumentListLoader(val owner: MemberDeserializer, val source: ProtoContainer, val buffer: MessageLite, val start: Int, val count: ProtoBuf.ValueParameter, val filter: AnnotatedCallableKind) : Lambda<Any>(0), () -> Any {


    override fun invoke(): Any {
        val tro = (owner.c.components as DeserializationComponents).annotationAndConstantLoader
        val list = tro.loadValueParameterAnnotations(source, buffer, filter, start, count)
        // The result is cast to Iterable and copied, so a non-iterable result throws.
        return (list as Iterable<*>).toList()
    }
}
