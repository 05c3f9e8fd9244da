@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scroll

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

/** The proto container of a declaration: its package or its deserialized class, else null. */
fun MemberDeserializer.classFor(declaration: DeclarationDescriptor): ProtoContainer? = when (declaration) {
    is PackageFragmentDescriptor -> ProtoContainer.Package(declaration.fqName, c.nameResolver, c.typeTable, c.containerSource)
    is DeserializedClassDescriptor -> declaration.thisAsProtoContainer
    else -> null
}
