@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scroll

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager.LockBasedLazyValue
import kotlin.jvm.internal.Lambda

/**
 * Mode selects the work: 0 resolves, 2 resolves through the fallback path, and 1 or any other
 * value wraps a mode 0 or mode 2 supplier in a LockBasedLazyValue.
 */
class DeferredTypeSupplier(val owner: MemberDeserializer, val typeInfo: Property, val signature: DeserializedPropertyDescriptor, val mode: Int) : Lambda<Any>(0), () -> Any {

    // Modes 0 and 2 resolve the value directly; mode 1 and any other mode defer a mode 0 or mode 2 supplier.
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Throws NullPointerException when classFor finds no class for the declaration.
                val klass = owner.classFor(owner.c.containingDeclaration as DeclarationDescriptor)!!
                val tro = (owner.c.components as DeserializationComponents).annotationAndConstantLoader
                // Fails with ClassCastException if the resolver returns anything other than a
                // ConstantValue.
                return tro.loadPropertyConstant(klass, typeInfo, signature.returnType) as ConstantValue
            }
            1 -> {
                val queue = owner.c.storageManager as LockBasedStorageManager
                // The inner supplier reuses owner, typeInfo and signature, so the queued work
                // resolves the same return type.
                val ins = DeferredTypeSupplier(owner, typeInfo, signature, 0)
                return LockBasedLazyValue(queue, ins)
            }
            2 -> {
                val klass = owner.classFor(owner.c.containingDeclaration as DeclarationDescriptor)!!
                val tro = (owner.c.components as DeserializationComponents).annotationAndConstantLoader
                return tro.loadAnnotationDefaultValue(klass, typeInfo, signature.returnType) as ConstantValue
            }
            else -> {
                val queue = owner.c.storageManager as LockBasedStorageManager
                val ins = DeferredTypeSupplier(owner, typeInfo, signature, 2)
                return LockBasedLazyValue(queue, ins)
            }
        }
    }
}
