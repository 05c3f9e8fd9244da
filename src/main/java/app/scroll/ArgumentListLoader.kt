@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scroll

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite as ProtoMessage
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind as ArgumentFilter
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents as ScopeComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as TypeScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer as ResolvedClass
import kotlin.jvm.internal.Lambda

class ArgumentListLoader(val owner: TypeScope, val source: ResolvedClass, val buffer: ProtoMessage, val start: Int, val count: ProtoBuf.ValueParameter, val filter: ArgumentFilter) : Lambda<Any>(0), () -> Any {


    override fun invoke(): Any {
        val tro = (owner.c.components as ScopeComponents).annotationAndConstantLoader
        val list = tro.loadValueParameterAnnotations(source, buffer, filter, start, count)
        // toList builds a new list from the result. A non-Iterable result throws here.
        return (list as Iterable<*>).toList()
    }
}
