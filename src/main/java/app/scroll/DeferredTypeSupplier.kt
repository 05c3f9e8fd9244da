package app.scroll

import app.deferred.DeferredValue
import app.deferred.TaskQueue
import app.descriptors.DeclarationInfo
import app.metadata.TypeInfo
import app.signatures.MethodSignature
import app.values.ResolvedValue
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
                val klass = owner.classFor(owner.context.declaration as DeclarationInfo)!!
                val tro = (owner.context.components as ScopeComponents).resolver
                // Fails with ClassCastException if the resolver returns anything other than a
                // ResolvedValue.
                return tro.resolveValue(klass, typeInfo, signature.returnType) as ResolvedValue
            }
            1 -> {
                val queue = owner.context.taskQueue() as TaskQueue
                // The inner supplier reuses owner, typeInfo and signature, so the queued work
                // resolves the same return type.
                val ins = DeferredTypeSupplier(owner, typeInfo, signature, 0)
                return DeferredValue(queue, ins)
            }
            2 -> {
                val klass = owner.classFor(owner.context.declaration as DeclarationInfo)!!
                val tro = (owner.context.components as ScopeComponents).resolver
                return tro.resolveFallbackValue(klass, typeInfo, signature.returnType) as ResolvedValue
            }
            else -> {
                val queue = owner.context.taskQueue() as TaskQueue
                val ins = DeferredTypeSupplier(owner, typeInfo, signature, 2)
                return DeferredValue(queue, ins)
            }
        }
    }
}
