@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.scroll

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DeclarationInfo
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as TypeInfo
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ResolvedValue
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents as ScopeComponents
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as TypeScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor as MethodSignature
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as TaskQueue
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager.LockBasedLazyValue as DeferredValue
import kotlin.jvm.internal.Lambda

/**
 * Mode selects the work: 0 resolves, 2 resolves through the fallback path, and 1 or any other
 * value wraps a mode 0 or mode 2 supplier in a DeferredValue.
 */
class DeferredTypeSupplier(val owner: TypeScope, val typeInfo: TypeInfo, val signature: MethodSignature, val mode: Int) : Lambda<Any>(0), () -> Any {

    // Modes 0 and 2 resolve the value directly; mode 1 and any other mode defer a mode 0 or mode 2 supplier.
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                // Throws NullPointerException when classFor finds no class for the declaration.
                val klass = owner.classFor(owner.c.containingDeclaration as DeclarationInfo)!!
                val tro = (owner.c.components as ScopeComponents).annotationAndConstantLoader
                // Fails with ClassCastException if the resolver returns anything other than a
                // ResolvedValue.
                return tro.loadPropertyConstant(klass, typeInfo, signature.returnType) as ResolvedValue
            }
            1 -> {
                val queue = owner.c.storageManager as TaskQueue
                // The inner supplier reuses owner, typeInfo and signature, so the queued work
                // resolves the same return type.
                val ins = DeferredTypeSupplier(owner, typeInfo, signature, 0)
                return DeferredValue(queue, ins)
            }
            2 -> {
                val klass = owner.classFor(owner.c.containingDeclaration as DeclarationInfo)!!
                val tro = (owner.c.components as ScopeComponents).annotationAndConstantLoader
                return tro.loadAnnotationDefaultValue(klass, typeInfo, signature.returnType) as ResolvedValue
            }
            else -> {
                val queue = owner.c.storageManager as TaskQueue
                val ins = DeferredTypeSupplier(owner, typeInfo, signature, 2)
                return DeferredValue(queue, ins)
            }
        }
    }
}
